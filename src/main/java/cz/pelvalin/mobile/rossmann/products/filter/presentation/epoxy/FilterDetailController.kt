/*
 * Builds one filter's detail list: an optional search field, then the values under group headers,
 * or an empty message. Typed text is held in inputText to narrow the values, and both setting data
 * and typing request a rebuild.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.content.Context
import app.resources.ids.DrawableRes
import app.resources.ids.StringRes
import app.util.removeDiacritics
import com.airbnb.epoxy.AsyncEpoxyController
import filter2.FilterDetailVo
import filter2.FilterItemVo

class FilterDetailController(
    private val context: Context,
    private val onValueClick: (String, Boolean) -> Unit,
) : AsyncEpoxyController() {

    var data: FilterDetailVo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    private var inputText = ""

    override fun buildModels() {
        val data = data ?: return

        if (data.showSearch) {
            SearchModel().apply {
                id("search")
                placeholder(context.getString(StringRes.SEARCH_PLACEHOLDER))
                onTextChanged2 { text ->
                    inputText = text
                    // Rebuilds only after SEARCH_REBUILD_DEBOUNCE_DELAY milliseconds rather than
                    // on each keystroke.
                    requestDelayedModelBuild(SEARCH_REBUILD_DEBOUNCE_DELAY)
                }
            }.addTo(this)
        } else inputText = ""

        val visibleItems = filterSearch(data.items)
        if (visibleItems.isNotEmpty()) buildItems(data.hasIcons, visibleItems)
        else buildEmptyView(data.items.isNotEmpty())
    }

    /**
     * isFiltered means values exist but none matched, so the title quotes inputText; when there
     * are no values at all, the plain empty title is used.
     */
    private fun buildEmptyView(isFiltered: Boolean) {
        FilterHeaderModel().apply {
            id("empty_view")
            title(
                if (isFiltered) context.getString(StringRes.FILTERED_EMPTY_TITLE, inputText)
                else context.getString(StringRes.EMPTY_TITLE)
            )
        }.addTo(this)
    }

    private fun buildItems(hasIcons: Boolean, items: List<FilterItemVo>) {
        var lastGroup: String? = null

        filterSearch(items).forEach { item ->
            if (lastGroup != item.groupingId) {
                FilterHeaderModel().apply {
                    id("header-${item.groupingId}")
                    title(item.groupingId.orEmpty())
                }.addTo(this)
                lastGroup = item.groupingId
            }
            FilterDetailValuesModel().apply {
                // Ids are built from value, so values must be unique within the list.
                id("item-${item.value}")
                item(item)
                hasStartIcon(hasIcons)
                onCheckedChange(onValueClick)
            }.addTo(this)
        }
    }

    // Keeps the items whose title contains the typed text, ignoring case
    private fun filterSearch(items: List<FilterItemVo>) =
        items.filterNot {
            !it.title.removeDiacritics()
                .contains(
                    inputText.removeDiacritics(),
                    ignoreCase = true
                )
        }

    private companion object {
        private const val SEARCH_REBUILD_DEBOUNCE_DELAY = 500
    }

}
