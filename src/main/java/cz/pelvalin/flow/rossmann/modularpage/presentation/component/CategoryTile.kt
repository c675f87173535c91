/*
 * Draws one clickable category tile: a fixed-size image area above a centred name of at most two
 * lines, all in a column of the given width. The image area is either a cropped remote image
 * loaded asynchronously or a placeholder box with a centred icon. Which one appears depends on
 * whether a usable URL is present.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import images.PlaceholderImages
import kotlin.text.isNullOrBlank
import theme.AppTheme

/**
 * Tile with a square image and a label below it; the whole tile fires [onItemClick].
 *
 * When [imageUrl] is null or blank, a placeholder icon on a placeholder background is
 * shown instead. Otherwise the URL is rendered via [AsyncImage].
 */
@Composable
fun CategoryTile(
    name: String,
    imageUrl: String?,
    width: Dp,
    imageSize: Dp,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = AppTheme.typography.body.copy(
        fontWeight = FontWeight.SemiBold,
    ),
) {
    // The whole column, including image, spacer and label, is the click target. The fixed width
    // keeps every tile the same size whatever the name's length.
    Column(
        modifier = modifier
            .clickable(onClick = onItemClick)
            .width(width),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a URL with at least one non-whitespace character is loaded; for example, "" (from
        // the row's orEmpty()) or "  " falls through to the placeholder.
        if (imageUrl != null && !imageUrl.isNullOrBlank()) {
            // Crop scales the image to fill the square and cuts off the overflow, then the clip
            // applies the theme's image shape to the edges.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(imageSize)
                    .clip(AppTheme.shapes.image),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The background uses the same shape and size as the loaded image, so the placeholder
            // has the same outline.
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .background(AppTheme.colors.imagePlaceholder, AppTheme.shapes.image),
            ) {
                // Color.Unspecified draws the icon in its own colours instead of tinting it.
                Icon(
                    painterResource(PlaceholderImages.photo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimens.iconSize)
                        .align(Alignment.Center),
                    tint = Color.Unspecified,
                )
            }
        }

        Spacer(Modifier.size(AppTheme.dimens.smallSpacing))

        // fillMaxWidth inside the fixed-width column makes the text wrap at the tile's width, and
        // anything past the second line ends in an ellipsis.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            style = textStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
