/*
 * Looks up an Epoxy model by a string id hashed with IdUtils.hashString64Bit and returns its
 * adapter position, or null when no model matches or the adapter reports -1.
 */
package app.extensions

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.IdUtils

fun EpoxyController.findModelPosition(id: String): Int? {
    val index = adapter.getModelById(IdUtils.hashString64Bit(id))?.let { item ->
        adapter.getModelPosition(item).takeIf { p -> p != -1 }
    }
    return index
}
