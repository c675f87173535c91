package app.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import cz.pelvalin.flow.rossmann.design.LocalColors
import cz.pelvalin.flow.rossmann.design.LocalDimensions
import cz.pelvalin.flow.rossmann.design.LocalShapes
import cz.pelvalin.flow.rossmann.design.LocalTypography

/**
 * Getters read the nearest provided composition local, so they work only inside composition and
 * return whatever an enclosing provider set.
 */
object DesignSystem {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current
}
