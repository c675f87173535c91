/*
 * Shows a clickable carousel card: an image from the given source fills the width, cropped, and
 * the caller's content is layered centered on top.
 */
package cz.pelvalin.flow.rossmann.ui.components.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import cz.pelvalin.flow.rossmann.design.card
import cz.pelvalin.flow.rossmann.ui.components.image.LoadingImage

@Composable
fun CarouselItem(
    image: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier comes first, so the card styling and click handler are added after
    // whatever the caller supplied.
    Box(modifier = modifier
        .card()
        .clickable(onClick = onClick), contentAlignment = Alignment.Center) {

        LoadingImage(
            image,
            null,
            Modifier.fillMaxWidth(),
            ContentScale.Crop
        )

        // Drawn after the image, so the Box places it over the picture.
        content()
    }
}
