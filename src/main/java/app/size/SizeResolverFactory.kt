/*
 * Exposes the internal FixedSizeResolver only through the ImageSizeResolver interface.
 */
package app.size

import coil.size.Size

object SizeResolverFactory {
    fun fixed(size: Size): ImageSizeResolver {
        return FixedSizeResolver(size)
    }

}
