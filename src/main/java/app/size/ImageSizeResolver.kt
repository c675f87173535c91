package app.size

import coil.size.Size

/**
 * Suspending, so an implementation may wait until a size is known.
 */
interface ImageSizeResolver {

    /**
     * Returns the [Size] to load the image at.
     */
    suspend fun size(): Size
}
