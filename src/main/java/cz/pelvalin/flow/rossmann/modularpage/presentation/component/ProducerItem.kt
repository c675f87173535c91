/*
 * Renders one producer tile: the producer's logo loaded from its image URL when one is present, or
 * else its name as bold single-line text. Both variants use the same modifier chain, which clips
 * to the theme's small shape, fills it with the surface colour and reports a click as the
 * producer's id and name. Only the logo variant has a fixed width; the text variant keeps the
 * fixed height but takes its width from the name.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import model.ProducerInfo
import theme.AppTheme

/**
 * Only the logo variant uses this width.
 */
private val itemWidth = 100.dp
private val itemHeight = 56.dp

@Composable
internal fun ProducersItem(
    producer: ProducerInfo,
    onClick: (String, String) -> Unit
) {
    // The clip comes first so the background and the click ripple both stay inside the rounded
    // shape.
    val baseModifier = Modifier
        .clip(AppTheme.shapes.small)
        .background(
            color = AppTheme.colors.surface,
            shape = AppTheme.shapes.small
        )
        .clickable {
            onClick(producer.id, producer.name)
        }

    if (producer.imageUrl != null) {
        // The size is set before the shared chain and the padding comes after it. The padding
        // therefore insets the logo inside the 100×56 dp tile instead of enlarging the tile.
        AsyncImage(
            model = producer.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(itemWidth, itemHeight)
                .then(baseModifier)
                .padding(AppTheme.spacing.small)
        )
    } else {
        // Without a logo, the producer's name is shown instead
        Box(
            modifier = Modifier
                .height(itemHeight)
                .then(baseModifier),
            contentAlignment = Alignment.Center
        ) {
            // The text is limited to one line and ends in an ellipsis, so a long name cannot make
            // the tile taller than itemHeight.
            Text(
                text = producer.name,
                modifier = Modifier.padding(AppTheme.spacing.small),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
