package colors

import app.design.RossmannPalette

/**
 * Fixed colours of the navigation bar.
 */
object ColorTokens {
    val iconTint = RossmannPalette.text
    val barBackground = RossmannPalette.background
}
