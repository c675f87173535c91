/*
 * Narrows a store list to stores whose street, zip or city contains the query, ignoring case and
 * diacritics.
 */
package app.forms

import app.util.removeDiacritics
import cz.pelvalin.mobile.rossmann.club.models.Store
import livedata.MutableLiveDataBase
import java.util.Locale

class StoreSearchFilter : MutableLiveDataBase() {
    private fun containsIgnoreCase(value: String?, query: String): Boolean {
        // A missing field becomes empty text, which matches no non-empty query.
        val target = value?.removeDiacritics()?.lowercase(Locale.ROOT) ?: ""
        val normalizedQuery = query.removeDiacritics().lowercase(Locale.ROOT)
        return target.contains(normalizedQuery)
    }

    fun filterStoresByQuery(stores: List<Store>?, query: String?): List<Store>? {
        // A null or empty query returns the input list itself unfiltered, and a null list stays
        // null.
        if (query == null || query.length <= 0) {
            return stores
        }
        return stores?.filter {
            containsIgnoreCase(it.address?.street, query) ||
                    containsIgnoreCase(it.address?.zip, query) ||
                    containsIgnoreCase(it.address?.city, query)
        }
    }
}
