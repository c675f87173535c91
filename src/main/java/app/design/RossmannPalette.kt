/*
 * Fixed ARGB colours held once in a single object. The colour role class reads accent, hint,
 * shadow, surface and success from it, and onPrimary, onSecondary and background hold the same
 * value.
 */
package app.design

import androidx.compose.ui.graphics.Color

/**
 * The base colours every colour role draws from.
 */
object RossmannPalette {
    val primary = Color(0xFFC8102E)
    val onPrimary = Color(0xFFFFFFFF)
    val secondary = Color(0xFFE2001A)
    val onSecondary = Color(0xFFFFFFFF)
    val background = Color(0xFFFFFFFF)
    val text = Color(0xFF212121)
    val error = Color(0xFFD32F2F)
    val accent = Color(0xFFFFF3CD)
    val border = Color(0xFF6D5200)
    val hint = Color(0xFF9E9E9E)
    val shadow = Color(0xFFBDBDBD)
    val surface = Color(0xFFF5F5F5)
    val success = Color(0xFF2E7D32)
}
