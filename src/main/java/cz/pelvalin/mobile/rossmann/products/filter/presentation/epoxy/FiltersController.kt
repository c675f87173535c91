/*
 * Builds the main filter list in a fixed order: the sorting header and chips, the price header and
 * range input, the filters header, then one row per filter group. Each section's callback comes
 * from the constructor, and assigning data requests a rebuild.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.content.Context
import app.resources.ids.StringRes
import com.airbnb.epoxy.AsyncEpoxyController
import filter2.FilterContent
import filter2.PriceRange
import filter2.FilterGroup

class FiltersController(
    private val context: Context,
    private val onItemClick: (FilterGroup) -> Unit,
    private val onSortingChange: (String) -> Unit,
    private val onPriceRangeChange: (Int, Int) -> Unit,
    private val onClearOptionVoClick: (String) -> Unit
) : AsyncEpoxyController() {

    private fun getString(@androidx.annotation.StringRes res: Int) = context.getString(res)

    /**
     * Starts with empty lists and no query, so buildModels can run before real data is assigned.
     */
    var data: FilterContent = FilterContent(emptyList(), null, PriceRange(0, 0, 0, 1), emptyList())
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        FilterHeaderModel().apply {
            id("sorting_header")
            title(getString(StringRes.SORTING_HEADER))
        }.addTo(this)

        FilterChipsModel().apply {
            id("sorting_values")
            items(data.sorting)
            selectedItem(data.query)
            onItemSelected(onSortingChange)
        }.addTo(this)

        FilterHeaderModel().apply {
            id("price_header")
            title(getString(StringRes.PRICE_HEADER))
        }.addTo(this)

        RangeInputModel().apply {
            id("price_input")
            // The label selects the controller's data, not a member of the model the apply block
            // runs on.
            data(this@FiltersController.data.priceRange)
            onRangeChanged(onPriceRangeChange)
        }.addTo(this)

        FilterHeaderModel().apply {
            id("filters_header")
            title(getString(StringRes.FILTERS_HEADER))
        }.addTo(this)

        data.filters.forEach { item ->
            FilterDetailModel().apply {
                // Rows use the filter name as their id, so names must be unique and must differ
                // from the fixed header ids.
                id(item.name)
                item(item)
                onItemClick { clickedItem -> this@FiltersController.onItemClick(clickedItem) }
                // The clear action passes attrName, not the displayed name.
                onClick { onClearOptionVoClick(item.attrName) }
            }.addTo(this)
        }
    }
}
