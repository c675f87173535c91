/*
 * Renders a full-width clickable card with the price on the left and, on the right, bold text that
 * has a small icon set inside the sentence and an underlined second part. The public composable
 * lays out the card and row. Two private composables supply the rich text: one builds the text
 * with a named slot, and the other maps that same name to the icon drawn in it.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.design.cardShape
import resources.R
import theme.AppTheme

private val bannerHeight = 80.dp
private val bannerSpacing = 12.dp

@Composable
fun RossmanekRegisterBanner(
    price: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A tap anywhere on the card calls onClick. The caller's modifier comes first in the chain, so
    // it applies outside the shape, width and click modifiers.
    Card(
        modifier =
            modifier
                .cardShape()
                .fillMaxWidth()
                .clickable(onClick = onClick),
        colors =
            CardDefaults.cardColors().copy(
                containerColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.onSurface
            ),
    ) {
        // SpaceBetween pushes the price to the start edge and the annotated text to the end edge,
        // with any spare width left between them.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .padding(
                        horizontal = AppTheme.dimens.horizontal,
                        vertical = AppTheme.dimens.vertical
                    )
                    .fillMaxWidth(),
        ) {
            Text(text = price, style = AppTheme.typography.title, color = AppTheme.colors.onSurface)
            // The inlineContent map is looked up by the ids used in the text, so both helpers
            // share the literal key rossmanekId.
            Text(
                text = createAnnotatedString(),
                inlineContent = createIntentContent(),
                style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}

/**
 * This is composable only because stringResource reads the current resources. The resulting
 * sentence is part 1, two spaces, the icon slot, a full stop and space, then part 2 underlined.
 */
@Composable
private fun createAnnotatedString(): AnnotatedString =
    buildAnnotatedString {
        append(stringResource(R.string.banner_title_part_1))
        append("  ")
        // Reserves the slot keyed rossmanekId for the icon, with [icon] stored as the annotation's
        // alternate text.
        appendInlineContent("rossmanekId", "[icon]")
        append(". ")
        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
            append(stringResource(R.string.banner_title_part_2))
        }
    }

// Icon drawn in place of the "rossmanekId" placeholder of the annotated text.
@Composable
private fun RowScope.createIntentContent(): Map<String, InlineTextContent> {
    // Placeholder takes text units, so the dp constants are converted with the current density.
    // bannerHeight becomes the slot width and bannerSpacing its height; at font scale 1.0 that is
    // 80.sp by 12.sp.
    val (width, height) = with(LocalDensity.current) { bannerHeight.toSp() to bannerSpacing.toSp() }
    return mapOf(
        "rossmanekId" to
            InlineTextContent(
                Placeholder(
                    width = width,
                    height = height,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rossmannek),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Top),
                    tint = Color.Unspecified,
                )
            }
    )
}
