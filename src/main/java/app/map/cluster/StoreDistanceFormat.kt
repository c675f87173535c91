/*
 * Formats a store's distance to the user, or returns null when it is unknown; 1000 or more is
 * divided by 1000, so 2500 becomes 2.5 in the thousands string.
 */
package app.map.cluster

import android.content.Context
import cz.pelvalin.mobile.rossmann.club.models.Store

fun Store.formatDistance(context: Context): String? =
    formatDistanceText(context)

private fun Store.formatDistanceText(context: Context): String? = distanceToUser?.let { distance ->
    when {
        distance >= 1000f -> context.getString(R.string.club_count_thousands, distance / 1000f)
        else -> context.getString(R.string.club_count, distance)
    }
}
