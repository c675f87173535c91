package app.store.detail

import android.content.Context

import app.R

import store3.StoreOpeningHours

/**
 * Store detail VO.
 *
 * @param pageTitle Store type dependent page title.
 * @param pageButtonText Store type dependent page button text.
 * @param pageButtonEnabled Flag indicating whether the page button should be enabled.
 * @param pageError Optional page error text.
 * @param storeTitle Store title.
 * @param storeAddress Optional store address.
 * @param storeDescription Optional store description.
 * @param openingHours Opening hours.
 * @param exceptions List of exceptions to [openingHours].
 */
data class StoreDetailVo(
    val pageTitle: Int,
    val pageButtonText: Int,
    val pageButtonEnabled: Boolean,
    val pageError: String?,
    val storeTitle: String?,
    val storeAddress: String?,
    val storeDescription: String?,
    val openingHours: List<StoreOpeningHours>,
    val exceptions: List<StoreOpeningHours>
) {

    /**
     * Formats opening hours for the provided day.
     */
    fun formatOpeningHours(context: Context, day: Int): String {
        // Exact-day entries win; day ranges are checked only when none match. For example, day 3
        // matches an entry with dayOfWeek 1 and dayOfWeek2 5.
        val storeOpeningHours = openingHours
            .filter { it.dayOfWeek == day }
            .takeUnless(Collection<*>::isEmpty)
            // Fall back to entries whose day range covers the provided day.
            ?: openingHours.filter {
                val from = it.dayOfWeek
                val to = it.dayOfWeek2
                // Both range ends are inclusive and both are required, so an entry missing either
                // end never matches.
                from != null && from <= day && to != null && to >= day
            }
        // No matching entry at all means the store is shown as closed that day.
        return if (storeOpeningHours.isEmpty()) {
            listOf(context.getString(R.string.store_detail_opening_hours_closed))
        } else {
            // Times take precedence over the description, and entries with neither are dropped. If
            // every entry is dropped, the result is an empty string.
            storeOpeningHours.mapNotNull { oh ->
                if (oh.openFrom != null && oh.openTo != null) "${oh.openFrom} - ${oh.openTo}"
                else oh.description
            }
        }.joinToString("\n")
    }
}
