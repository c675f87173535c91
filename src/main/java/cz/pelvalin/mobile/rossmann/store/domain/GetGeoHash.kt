package cz.pelvalin.mobile.rossmann.store.domain

import geohash.GeoHash
import geohash.LatLng
import data.loaders.SummaryLoader
import kotlin.coroutines.cancellation.CancellationException

class GetGeoHash(
    private val storesDistanceController: SummaryLoader,
) {
    /**
     * Yields null both when nothing loads and when loading or encoding throws, except on cancellation.
     */
    suspend operator fun invoke(): String? = try {
        storesDistanceController.load()?.let {
            GeoHash.encode(LatLng(it.latitude, it.longitude))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
