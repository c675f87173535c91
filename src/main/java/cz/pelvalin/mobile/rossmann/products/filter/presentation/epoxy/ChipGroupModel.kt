/*
 * Renders a list of sorting options as a single-choice row of Material chips. Every chip is
 * rebuilt on each bind from chips and selectedValue, and the picked option's name is reported
 * through checkListener.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.view.View
import app.binding4.ChipGroupBinding
import app.resources.ids.LayoutIds
import app.resources.ids.LayoutResourceIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.chip.Chip
import filter.SortingOption

abstract class ChipGroupModel : EpoxyModelWithHolder<ChipGroupModel.ChipGroupHolder>() {

    lateinit var checkListener: (id: String) -> Unit
    var chips: List<SortingOption> = emptyList()
    var selectedValue: String? = ""

    override fun getDefaultLayout() = LayoutIds.CHIP_GROUP

    override fun bind(holder: ChipGroupHolder) = with(holder.binding) {
        // Clears the chips from the previous bind so that a recycled view does not keep stale
        // ones.
        chipGroup.removeAllViewsInLayout()
        chips.forEach { chipVo ->
            Chip(root.context, null, LayoutResourceIds.resourceId).apply {
                text = chipVo.title
                // isChecked is set before the listener is attached, so restoring the selection
                // does not call checkListener.
                isChecked = chipVo.name == selectedValue
                setOnCheckedChangeListener { _, isChecked -> if (isChecked) checkListener(chipVo.name) }
                chipGroup.addView(this)
            }
        }
    }

    class ChipGroupHolder : EpoxyHolder() {

        lateinit var binding: ChipGroupBinding

        override fun bindView(itemView: View) {
            binding = ChipGroupBinding.bind(itemView)
        }
    }
}
