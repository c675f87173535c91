/*
 * Renders a CommonMark string as Compose text. The String overload parses it in a coroutine and
 * walks the node tree into an AnnotatedString with span styles, url annotations and inline image
 * slots. It then hands that string to the AnnotatedString overload. That overload draws the text,
 * keeps the last layout so a tap can be mapped to a character offset and its url annotation, and
 * fills each image slot with an image loaded by Coil. Link colour comes from LocalMarkdownStyles,
 * which a caller must provide.
 */
package cz.pelvalin.flow.rossmann.ui.components.markdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import coil.compose.rememberAsyncImagePainter
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.Image as ImageNode
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as TextNode
import org.commonmark.parser.Parser
import markdown.MarkdownStyle

/**
 * Reading this without a provider above it in the tree throws, so any composable using the String
 * overload needs a theme that supplies a MarkdownStyle.
 */
val LocalMarkdownStyles = staticCompositionLocalOf<MarkdownStyle> {
    error("Must be provided by theme!")
}

@Composable
fun MarkdownText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val uriHandler = LocalUriHandler.current
    // Null until the first onTextLayout call, so taps that arrive before the first layout are
    // ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Opens the URL of a link annotation at the tapped character
    val tapModifier = modifier.pointerInput(text) {
        detectTapGestures { offsetPosition ->
            layoutResult.value?.let { layoutResult ->
                val position = layoutResult.getOffsetForPosition(offsetPosition)
                text.getStringAnnotations(position, position).firstOrNull()?.let {
                    // Only annotations tagged url do anything; if the first annotation at the
                    // tapped offset has another tag, the tap has no effect.
                    when (it.tag) {
                        "url" -> uriHandler.openUri(it.item)
                    }
                }
            }
        }
    }
    // The id must match the one appendNodes writes, and the lambda receives that slot's alternate
    // text, which appendNodes sets to the image destination. Each image gets a square slot one
    // font size wide, for example 16.sp by 16.sp for a 16.sp style.
    val customImageTextContent = mapOf(
        "imageUrl" to InlineTextContent(
            placeholder = Placeholder(
                width = style.fontSize,
                height = style.fontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            ),
            children = { imageUrl ->
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = modifier,
                    alignment = Alignment.Center
                )
            }
        )
    )
    Text(
        text = text,
        modifier = tapModifier,
        style = style,
        inlineContent = customImageTextContent,
        onTextLayout = { layoutResult.value = it }
    )
}

@Composable
fun MarkdownText(
    markdownContent: String,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // Starts empty, so the first frames draw nothing until the effect below has parsed the
    // content.
    var text by remember { mutableStateOf(AnnotatedString("")) }
    val markdownStyles = LocalMarkdownStyles.current

    MarkdownText(
        text = text,
        style = style,
        modifier = modifier,
    )

    // Reparses only when markdownContent changes; a change to the provided styles alone does not
    // rebuild the text.
    LaunchedEffect(markdownContent) {
        val document = Parser.builder().build().parse(markdownContent)
        text = buildAnnotatedString {
            appendNodes(document, markdownStyles)
        }
    }
}

// Recursively converts the children of a Markdown node into styled, annotated text
private fun AnnotatedString.Builder.appendNodes(node: Node, styles: MarkdownStyle) {
    // Walks siblings through next and recurses only into nodes whose content is made of child
    // nodes.
    var child = node.firstChild
    while (child != null) {
        // Node types without a branch, such as headings, lists or hard line breaks, are skipped
        // together with their children. Paragraphs add no separator, so consecutive paragraphs run
        // together.
        when (child) {
            is Paragraph -> {
                appendNodes(child, styles)
            }
            is TextNode -> append(child.literal)
            is ImageNode -> appendInlineContent(id = "imageUrl", alternateText = child.destination)
            is Emphasis -> {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                appendNodes(child, styles)
                pop()
            }
            is StrongEmphasis -> {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                appendNodes(child, styles)
                pop()
            }
            is Code -> {
                // Code spans append their literal directly because their content is not stored as
                // child nodes.
                pushStyle(TextStyle(fontFamily = FontFamily.Monospace).toSpanStyle())
                append(child.literal)
                pop()
            }
            is SoftLineBreak -> append("\n")
            is Link -> {
                pushStyle(
                    SpanStyle(color = styles.linkColor, textDecoration = TextDecoration.Underline)
                )
                // Pushed after the style and popped before it, which keeps the stack balanced. The
                // annotation spans exactly the link's text, which the tap handler maps back to
                // this destination.
                pushStringAnnotation(tag = "url", annotation = child.destination)
                appendNodes(child, styles)
                pop()
                pop()
            }
        }
        child = child.next
    }
}
