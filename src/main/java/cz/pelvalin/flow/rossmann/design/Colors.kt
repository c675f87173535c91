/*
 * Defines the app's colour roles by mapping the shared palette onto the RossmannColors fields,
 * including snackbar variants and two button styles, and derives a dark Material scheme from them.
 * It also exposes the set through a static CompositionLocal that has several alias names.
 */
package cz.pelvalin.flow.rossmann.design

import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.design.ButtonColors
import app.design.RossmannColors
import app.design.RossmannPalette
import app.design.SnackbarColors
import app.design.UiColor

/**
 * The stroke button keeps both its background and border transparent, so only its stroke colour
 * draws an outline.
 */
internal val rossmannColors = RossmannColors(
    primary = RossmannPalette.primary,
    onPrimary = RossmannPalette.onPrimary,
    secondary = RossmannPalette.secondary,
    onSecondary = RossmannPalette.onSecondary,
    background = RossmannPalette.background,
    surface = RossmannPalette.surface,
    onSurface = RossmannPalette.text,
    error = RossmannPalette.error,
    snackbar = SnackbarColors(
        warning = UiColor(
            containerColor = RossmannPalette.accent,
            contentColor = RossmannPalette.border
        ),
        success = UiColor(
            containerColor = RossmannPalette.text,
            contentColor = RossmannPalette.hint
        ),
        info = UiColor(
            containerColor = RossmannPalette.accent,
            contentColor = RossmannPalette.text
        )
    ),
    raisedButton = ButtonColors(
        color = RossmannPalette.text,
        background = RossmannPalette.secondary,
        border = RossmannPalette.shadow
    ),
    strokeButton = ButtonColors(
        color = RossmannPalette.secondary,
        background = Color.Transparent,
        stroke = RossmannPalette.shadow,
        border = Color.Transparent
    ),
    text = RossmannPalette.text
)

/**
 * Only primary and onSurface are set, and both take the brand background colour; every other slot
 * keeps the Material dark default.
 */
internal val materialColors = darkColorScheme(
    primary = rossmannColors.background,
    onSurface = rossmannColors.background
)

/**
 * The default factory returns the same rossmannColors, so reads made outside any provider still
 * resolve to the brand colours.
 */
internal val LocalColorScheme = staticCompositionLocalOf<RossmannColors> {
    rossmannColors
}

/**
 * These aliases are the same CompositionLocal object, so providing LocalColorScheme also sets
 * LocalColors, LocalRossmannColors and localColors.
 */
internal val LocalColors = LocalColorScheme
internal val LocalRossmannColors = LocalColorScheme
/**
 * Without the renamed getter, LocalColors and localColors would both compile to getLocalColors and
 * clash on the JVM.
 */
@get:JvmName("getLocalColorsLowercase")
internal val localColors = LocalColorScheme
