/*
 * Wraps Coil's SubcomposeAsyncImage with a fixed loading slot, passing model, description,
 * modifier and scale through unchanged.
 */
package cz.pelvalin.flow.rossmann.ui.components.image

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage

// Shows a centered progress indicator while the image is loading.
@Composable
fun LoadingImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The subcomposing variant lets the loading slot be a composable; that slot's Box gets a bare
    // Modifier, so the caller's modifier is applied only once, to the image.
    SubcomposeAsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { Box(modifier = Modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() } },
        contentScale = contentScale
    )
}
