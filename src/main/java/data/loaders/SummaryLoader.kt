/*
 * Suspends until the loader produces a set of Coordinates.
 */
package data.loaders

import store3.Coordinates

interface SummaryLoader {
    suspend fun load(): Coordinates
}
