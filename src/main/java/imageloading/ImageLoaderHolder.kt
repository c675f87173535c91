/*
 * Keeps one ImageLoader for the process. The first getImageLoader call builds it under a lock, and
 * later calls return the cached instance; the factory field is cleared once it has been used.
 */
package imageloading

import android.content.Context
import coil.ImageLoader

object ImageLoaderHolder {

    private var imageLoader: ImageLoader? = null
    private var factory: ImageLoaderFactory? = null

    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        return imageLoader ?: buildImageLoader(context)
    }

    private @Synchronized fun buildImageLoader(context: Context): ImageLoader {
        // Checked again inside the lock so that two racing callers build only one loader.
        if (imageLoader != null) return imageLoader!!
        // Precedence is an explicitly set factory, then an application context that implements
        // ImageLoaderFactory, then ImageLoader(context).
        return (factory?.createImageLoader() ?: (context.applicationContext as? ImageLoaderFactory)?.createImageLoader() ?: ImageLoader(context)).also {
            factory = null
            imageLoader = it
        }
    }
}
