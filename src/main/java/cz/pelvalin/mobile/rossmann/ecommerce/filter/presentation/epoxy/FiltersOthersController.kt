/*
 * Shows a single filter item's values: assigning item schedules a rebuild that adds its name as a
 * title, an optional subtitle and one checkable row per value, reporting checks with the item's
 * key.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation.epoxy

import android.content.Context

import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController

import filters.FilterItem

class FiltersOthersController(
  private val context: Context,
  private val onValueClick: (key: String, value: String, isChecked: Boolean) -> Unit,
) : EpoxyController(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler()) {

  var item: FilterItem? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  override fun buildModels() {
    // A null item produces an empty list.
    item?.let { filterItem ->
      TitleModel()
        .id(filterItem.name)
        .title(filterItem.name)
        .addTo(this)
      // The subtitle row appears only when subtitleRes is set and its text is not blank.
      filterItem.subtitleRes?.let { context.getString(it) }.orEmpty().takeIf { it.isNotBlank() }?.let { subtitle ->
        SubtitleModel()
          .id("subtitle_$subtitle")
          .subtitle(subtitle)
          .addTo(this)
      }
      filterItem.values.forEach {
        ValueModel()
          .id(it.name)
          .value(it)
          .onCheckChange { value, isChecked -> onValueClick(filterItem.key, value, isChecked) }
          .addTo(this)
      }
    }
  }
}
