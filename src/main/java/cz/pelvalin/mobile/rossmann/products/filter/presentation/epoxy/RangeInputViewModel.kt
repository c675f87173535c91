/*
 * Binds a price range input view: the allowed bounds and the current range come from data, and
 * edits are reported through rangeChangeListener.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.view.View
import app.binding4.RangeInputBinding
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import filter2.PriceRange

abstract class RangeInputViewModel : EpoxyModelWithHolder<RangeInputViewModel.RangeInputHolder>() {

    lateinit var data: PriceRange
    /**
     * Defaults to a no-op so binding works without a listener; data has no default and must be set
     * before bind.
     */
    var rangeChangeListener: (Int, Int) -> Unit = { _, _ -> }

    override fun getDefaultLayout() = LayoutIds.RANGE_INPUT

    override fun bind(holder: RangeInputHolder) {
        holder.binding.rangeInput.apply {
            setInputBounds(data.minBound, data.maxBound)
            setCurrentRange(data.currentMin, data.currentMax, false)
            onRangeChanged = rangeChangeListener
        }
    }

    class RangeInputHolder : EpoxyHolder() {

        lateinit var binding: RangeInputBinding

        override fun bindView(itemView: View) {
            binding = RangeInputBinding.bind(itemView)
        }
    }
}
