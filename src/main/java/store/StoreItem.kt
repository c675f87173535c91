/*
 * Store display data, where the unavailable label is a function producing text from a Context.
 */
package store

import android.content.Context

data class StoreItem(
    val id:String,
    val title:String?,
    val address:String?,
    val availableLabel:Int?,
    val unavailableLabel:(Context)->String?,
    val distanceWithUnit:String?
)
