/*
 * Draws a clickable homepage tile through HomepageCard, passing it the click handler, modifier and
 * both colors. Coil loads an optional image at full size, and a centered column holds an optional
 * icon and an optional label, each left out when null or blank. foregroundColor tints the icon and
 * colors the label.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import cz.pelvalin.flow.rossmann.design.LocalRossmannColors
import app.design.RossmannDesignSystem
import java.nio.ByteBuffer

@Composable
fun GenericButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: String? = null,
    image: String? = null,
    foregroundColor: Color = LocalContentColor.current,
    backgroundColor: Color = LocalRossmannColors.current.surface,
) {
    HomepageCard(
        onClick,
        modifier,
        foregroundColor,
        backgroundColor,
    ) {
        // With no content description, accessibility services skip this image; Crop fills the tile
        // and cuts off whatever overflows its aspect ratio.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The xl padding keeps content off the tile edges, and spacedBy with CenterVertically puts
        // xl between icon and label and centers the pair as one block.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(RossmannDesignSystem.spacing.xl),
            verticalArrangement = Arrangement.spacedBy(RossmannDesignSystem.spacing.xl, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!icon.isNullOrBlank()) {
                // The icon string itself is handed to the loader as raw image data.
                val painter = rememberAsyncImagePainter(ByteBuffer.wrap(icon.toByteArray()))
                // Icon applies the tint over the loaded image, so the image's own colors give way
                // to foregroundColor.
                Icon(
                    painter = painter,
                    contentDescription = "icon",
                    modifier = Modifier.size(RossmannDesignSystem.spacing.iconSize),
                    tint = foregroundColor,
                )
            }
            if (!text.isNullOrBlank()) {
                // The label is capped at two lines with an ellipsis, so a long label is cut off
                // rather than wrapping further.
                Text(
                    text = text,
                    color = foregroundColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = RossmannDesignSystem.typography.button,
                )
            }
        }
    }
}
