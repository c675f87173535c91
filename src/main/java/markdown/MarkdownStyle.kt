package markdown

import app.draw.d2_2

/**
 * Holds only the color applied to links.
 */
data class MarkdownStyle(val linkColor: d2_2)
