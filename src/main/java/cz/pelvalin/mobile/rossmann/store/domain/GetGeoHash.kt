package cz.pelvalin.mobile.rossmann.store.domain

import geohash.GeoHash
import geohash.LatLng
import data.loaders.SummaryLoader

class GetGeoHash(
    private val storesDistanceController: SummaryLoader,
) {
    /**
     * Yields null both when nothing loads and when loading or encoding throws.
     */
    suspend operator fun invoke(): String? = try {
        storesDistanceController.load()?.let {
            GeoHash.encode(LatLng(it.latitude, it.longitude))
        }
    } catch (e: Exception) {
        null
    }
}
