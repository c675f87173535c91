/*
 * Provides an ImageLoader to composables lower in the composition.
 */
package image.crossfade

import coil.compose.ImageLoaderProvidableCompositionLocal

val imageLoaderLocal = ImageLoaderProvidableCompositionLocal()
