/*
 * Draws a fixed-size label tile: an optional picture above optional uppercased text, both centered
 * in a column. The text comes from label.text, or else from the textRes string resource. The
 * picture comes from imageUrl loaded through Coil, or else from iconRes painted with its own
 * colors. The picture and the text each take weight 1, so when both are present they split the
 * column's height evenly. Whether text exists also decides where the picture sits within its
 * share.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import cz.pelvalin.flow.rossmann.design.labelShape
import model.LabelData
import theme.AppTheme

@Composable
fun LabelCard(
    label: LabelData,
    modifier: Modifier = Modifier,
) {
    // Literal text wins over the resource. If both are null, text is null, no Text is emitted, and
    // the picture is centered vertically instead of sitting at the bottom.
    val text = label.text ?: label.textRes?.let { stringResource(it) }

    // size sets an exact 80 by 92 dp box rather than a minimum, so long text is cut off and never
    // grows the card.
    Card(
        modifier = modifier
            .labelShape()
            .size(
                width = labelCardMinWidth,
                height = labelCardMinHeight
            ),
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.surface,
            contentColor = AppTheme.colors.primary,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = AppTheme.spacing.tiny,
                    vertical = AppTheme.spacing.small,
                ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Image or icon; it sits at the bottom of its half when a text follows, else it is centered
            val imageModifier = Modifier
                .weight(1f)
                .size(AppTheme.spacing.large)
                .wrapContentHeight(if (text != null) Alignment.Bottom else Alignment.CenterVertically)
            // Copying the property into a local val lets the null check smart-cast it for use in
            // data().
            val imageUrl = label.imageUrl
            if (imageUrl != null) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = imageModifier,
                )
            } else {
                // With neither imageUrl nor iconRes set, nothing is drawn here. The text is then
                // the only weighted child and gets the whole inner height.
                label.iconRes?.let { iconRes ->
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = imageModifier,
                        tint = Color.Unspecified,
                    )
                }
            }

            // Text below the image
            if (text != null) {
                // Kotlin's uppercase() without a locale argument is locale-invariant. At most
                // three lines are shown, and the overflow is clipped with no ellipsis.
                Text(
                    text = text.uppercase(),
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    maxLines = 3,
                    style = AppTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }


}

/**
 * Together with the width below, this value feeds the size modifier, so it is the card's fixed
 * outer height.
 */
private val labelCardMinHeight = 92.dp

private val labelCardMinWidth = 80.dp
