/*
 * Resolver that returns the size given at construction, never actually suspending.
 */
package app.size

import coil.size.Size

internal data class FixedSizeResolver(private val size: Size) : ImageSizeResolver {

    override suspend fun size() = size
}
