/*
 * Renders text with the first occurrence of annotatedPart in bold and the rest in the given style,
 * color and alignment, by passing at most one bold span range to Text through an AnnotatedString.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import theme.AppTheme

@Composable
fun AnnotatedBoldText(
    text: String,
    annotatedPart: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body2,
    color: Color = AppTheme.colors.contentBlack,
    textAlign: TextAlign = TextAlign.Start
) {
    // indexOf is case-sensitive and finds only the first match; for example, text "Buy 3 now" with
    // part "3" gives start 4 and end 5.
    val startIndex = text.indexOf(annotatedPart)
    val endIndex = startIndex + annotatedPart.length
    val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
    // When the part is not found, indexOf returns -1 and no span is added, so the text renders
    // without bold rather than with a negative range.
    val annotatedStringList = if (startIndex < 0) emptyList<AnnotatedString.Range<SpanStyle>>() else listOf(
        AnnotatedString.Range(
            item = boldStyle,
            start = startIndex,
            end = endIndex
        )
    )

    Text(
        text = AnnotatedString(
            text = text,
            spanStyles = annotatedStringList
        ),
        modifier = modifier,
        color = color,
        style = style,
        textAlign = textAlign
    )
}
