/*
 * Renders a list of strings as one Text block. Each item is its own paragraph, led by a bullet
 * character and two tabs, and wrapped lines hang under the item text. The whole block is inset
 * from the start by the medium spacing, and an empty list yields empty text.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * This value is used as the restLine indent, not to size the bullet glyph. Because it is in sp,
 * the indent scales with the font size.
 */
private val BulletFontSize = 14.sp

@Composable
fun BulletText(
    textItems: List<String>,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body1,
    color: Color = AppTheme.colors.contentSecondary
) {
    Text(
        modifier = modifier.padding(start = AppTheme.dimensions.spacingMedium),
        text = buildAnnotatedString {
            // Wrapped lines are indented so they line up after the bullet
            val bulletPointStyle = ParagraphStyle(
                textIndent = TextIndent(restLine = BulletFontSize)
            )
            // Each item gets its own ParagraphStyle span, which starts it on a new line without
            // any newline characters appended.
            textItems.forEach { item ->
                withStyle(bulletPointStyle) {
                    append('\u2022')
                    append("\t\t")
                    append(item)
                }
            }
        },
        color = color,
        style = style
    )
}
