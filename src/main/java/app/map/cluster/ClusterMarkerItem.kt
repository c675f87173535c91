/*
 * Wraps a store id and a map position as a clustering item with no title, no snippet and a zero
 * z-index.
 */
package app.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ClusterMarkerItem(
    val id: String,
    private val latLng: LatLng
) : ClusterItem {
    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = 0f
}
