/*
 * Holds one Compose Color, linkColor, with value equality and copy().
 */
package markdown

import androidx.compose.ui.graphics.Color

data class MarkdownStyle(val linkColor: Color)
