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

/**
 * Shows [text] with [spanStyle] applied to the first occurrence of [annotatedPart].
 */
@Composable
fun AnnotatedText(
    text: String,
    annotatedPart: String,
    spanStyle: SpanStyle,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.text,
    textAlign: TextAlign = TextAlign.Start
){
    // Only the first match is styled; later repeats stay plain. An empty annotatedPart matches at
    // 0 and gives an empty span; a part missing from text styles nothing.
    val start = text.indexOf(annotatedPart)
    // End is exclusive: in "Save 20 %" with part "20", start is 5 and end is 7.
    val styledRange = AnnotatedString.Range(
        item = spanStyle,
        start = start,
        end = start + annotatedPart.length
    )
    val annotatedString = AnnotatedString(text, if (start < 0) emptyList() else listOf(styledRange))

    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = style
    )
}

/**
 * Same as AnnotatedText, with the span fixed to bold weight and every other argument passed
 * through unchanged.
 */
@Composable
fun AnnotatedBoldText(
    text: String,
    annotatedPart: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    color: Color = AppTheme.colors.text,
    textAlign: TextAlign = TextAlign.Start
){
    AnnotatedText(
        text = text,
        annotatedPart = annotatedPart,
        spanStyle = SpanStyle(fontWeight = FontWeight.Bold),
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
    )
}
