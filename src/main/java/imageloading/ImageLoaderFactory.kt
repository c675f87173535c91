package imageloading

import coil.ImageLoader

/**
 * Interface used to lazily create [ImageLoader]s. To use it, your [android.app.Application] should implement this interface.
 *
 * ```
 * class MyApplication : Application(), ImageLoaderFactory {
 *
 *     override fun createImageLoader(): ImageLoader {
 *         return ImageLoader.Builder(this)
 *             .build()
 *     }
 * }
 * ```
 *
 * @see ImageLoaderHolder.getImageLoader
 */
interface ImageLoaderFactory {

    /** Return a new [ImageLoader]. */
    fun createImageLoader(): ImageLoader
}
