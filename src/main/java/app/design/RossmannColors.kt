/*
 * Takes a set of base roles in its constructor and derives every other role from them or from the
 * palette object. Each derived role is a val computed once, when the instance is built. Roles
 * drawn from the palette stay fixed whatever the constructor receives, while roles drawn from
 * constructor values follow those values.
 */
package app.design

import androidx.compose.ui.graphics.Color

/**
 * Lets screens name the type as AppColors; both names refer to the same class.
 */
typealias AppColors = RossmannColors

/**
 * Colour roles of the design system. The roles named by the screens beyond the constructor's are
 * drawn from these and from the palette.
 */
class RossmannColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val error: Color,
    val snackbar: SnackbarColors,
    val raisedButton: ButtonColors,
    val strokeButton: ButtonColors,
    val text: Color,
) {
    val defaultButtonColors = raisedButton
    val secondaryButton = strokeButton
    val button = strokeButton
    /**
     * Returns the instance itself, so interactive.x reads the same role as x.
     */
    val interactive get() = this

    val accent = RossmannPalette.accent
    val accentBackground = accent
    val onAccent = text
    val onBackground = text
    val onAction = onPrimary
    val actionEnabled = primary
    val actionDisabled = RossmannPalette.shadow
    val disabled = RossmannPalette.shadow
    val success = RossmannPalette.success
    /**
     * A copy of error with its alpha set to 0.12 and its red, green and blue kept.
     */
    val errorContainer = error.copy(alpha = 0.12f)
    val borderNegative = error

    val textPrimary = text
    val primaryText = text
    val contentPrimary = text
    val contentBlack = text
    val bodyText = text
    val foreground = text
    val cardContent = text
    val searchFieldText = text
    val textSecondary = RossmannPalette.hint
    val secondaryText = textSecondary
    val contentSecondary = textSecondary
    val textBreadcrumb = textSecondary
    val breadcrumbIcon = textSecondary
    val hint = RossmannPalette.hint
    val placeholder = hint

    val card = RossmannPalette.surface
    val cardBackground = card
    val quaternarySurface = card
    val textFieldBackground = card
    val searchFieldBackground = card
    val headerBackground = card
    val imagePlaceholder = card
    val primary200 = card
    val grayLight = card
    /**
     * Follows the constructor's background, unlike the card-like roles above, which take the
     * palette's surface.
     */
    val toolbarBackground = background
    val snackbarBackground = text

    val divider = RossmannPalette.shadow
    val linePrimary = divider
    val lineSecondary = divider
    val borderPrimary = divider
    val gray100 = divider
    val indicator = primary
}
