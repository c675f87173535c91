/*
 * Shows one bold caption-style line made of a drawable icon, a space and a localized price-type
 * string. The icon sits in an inline placeholder whose map key is also referenced by the annotated
 * string.
 */
package cz.pelvalin.flow.rossmann.ui.components.price

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme

private val priceRowHeight: Dp = 56.dp
private val priceSpacing: Dp = 8.dp

@Composable
fun RossmanekPriceTypeText(
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Placeholders take TextUnit, so the dp sizes are converted with the current density; toSp
    // divides by font scale, so at fontScale 2.0 the 56.dp height becomes 28.sp and the icon keeps
    // its 56dp physical size.
    val (height, spacing) = with(density) {
        priceRowHeight.toSp() to priceSpacing.toSp()
    }
    // Icon shown inline in front of the label text
    val inlineContent = mapOf(
        "rossmanekId" to InlineTextContent(
            placeholder = Placeholder(
                width = height,
                height = height,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // The caller's modifier goes on the icon rather than the Text, and Color.Unspecified
            // keeps the drawable's own colors untinted.
            Icon(
                painter = painterResource(id = R.drawable.ic_rossmanek),
                contentDescription = null,
                modifier = modifier,
                tint = Color.Unspecified
            )
        }
    )
    val text = buildAnnotatedString {
        // This id must equal the inlineContent map key for the icon to render; the alternate text
        // stands in for it when the string is read as plain text.
        appendInlineContent(id = "rossmanekId", alternateText = "[icon]")
        append(" ")
        append(stringResource(R.string.rossmanek_price_type))
    }
    val style = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
    Text(
        text = text,
        color = AppTheme.colors.textPrimary,
        inlineContent = inlineContent,
        style = style
    )
}
