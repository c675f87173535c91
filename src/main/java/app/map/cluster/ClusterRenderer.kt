/*
 * Draws map clusters as count badges and single items as a fixed background icon, each turned into
 * a bitmap by its own IconGenerator.
 */
package app.map.cluster

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class ClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterMarkerItem>,
) : DefaultClusterRenderer<ClusterMarkerItem>(context, map, clusterManager) {

    private val iconGenerator = IconGenerator(context)
        .apply {
            setBackground(ContextCompat.getDrawable(context, R.drawable.cluster_icon_background))
        }

    /**
     * Inflating with a null parent gives the view no root layout params, which the lint
     * suppression accepts; this one view is then reused for every cluster badge.
     */
    @SuppressLint("InflateParams")
    private val countIconGenerator = IconGenerator(context)
        .apply {
            setBackground(null)
            val view =
                LayoutInflater.from(context).inflate(R.layout.cluster_count_icon, null, false)

            setContentView(view)
        }

    override fun getDescriptorForCluster(cluster: Cluster<ClusterMarkerItem>): BitmapDescriptor {
        // The cluster size becomes the badge text, so a cluster of 12 items shows 12.
        return BitmapDescriptorFactory.fromBitmap(countIconGenerator.makeIcon(cluster.size.toString()))
    }

    override fun onBeforeClusterItemRendered(item: ClusterMarkerItem, markerOptions: MarkerOptions) {
        // Every single marker gets the same icon, generated without text from the background
        // drawable.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
    }
}
