/*
 * Turns a list of filter items into an Epoxy list: setting items schedules a rebuild, and
 * buildModels groups the items by type, adds one title per group, then one sorting, badge or
 * others row per item, wiring each row to one of the three constructor lambdas.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation.epoxy

import android.content.Context

import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController

import filters.FilterItem

/**
 * Both model building and diffing run on Epoxy's async background handler, so buildModels must not
 * touch views.
 */
class FiltersController(
  private val context: Context,
  private val onOtherItemClick: (item: FilterItem) -> Unit,
  private val onSortingChange: (value: String) -> Unit,
  private val onFilterCheckChange: (key: String, value: String, isChecked: Boolean) -> Unit,
) : EpoxyController(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler()) {

  var items: List<FilterItem> = emptyList()
    set(value) {
      field = value
      // Every assignment triggers a rebuild, even when the new list equals the old one.
      requestModelBuild()
    }

  override fun buildModels() {
    // Items without values are dropped before grouping, so a type whose items are all empty gets
    // no title.
    val itemsFiltered = items.filter { it.values.isNotEmpty() }
    // groupBy keeps first-appearance order, so groups follow the order of each type's first item.
    val groupedItems = itemsFiltered.groupBy { it.type }
    groupedItems.forEach { (type, items) ->
      TitleModel().id("title_${type.titleRes}").title(type.titleRes?.let { context.getString(it.toInt()) } ?: "unknown").addTo(this)
      items.forEach { item ->
        when (item.type) {
          FilterItem.FilterItemType.SORTING -> {
            SortingModel()
              .id(item.name)
              .values(item.values)
              .onClick { value -> onSortingChange(value) }
              .addTo(this)
          }
          FilterItem.FilterItemType.BADGES -> {
            BadgesModel()
              .id(item.name)
              .values(item.values)
              .onCheckChange { value, isChecked ->
                onFilterCheckChange(item.key, value, isChecked)
              }
              .addTo(this)
          }
          FilterItem.FilterItemType.OTHERS -> {
            OthersModel()
              .id(item.name)
              .filterItem(item)
              .onClick { value -> onOtherItemClick(value) }
              .addTo(this)
          }
          else -> Unit
        }
      }
    }
  }
}
