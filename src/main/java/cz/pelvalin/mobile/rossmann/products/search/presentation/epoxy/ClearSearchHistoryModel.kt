/*
 * Draws the search history heading with a clear action. The holder binds a two-text layout, and
 * bind puts fixed strings into both views but wires only the title view to the
 * onSearchHistoryClearClick callback that the list builder supplies.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.TextPairBinding
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

@EpoxyModelClass
abstract class ClearSearchHistoryModel : EpoxyModelWithHolder<ClearSearchHistoryModel.ClearSearchHistoryHolder>() {
    /**
     * JVM callers see the setter as assignOnSearchHistoryClearClick. If the callback is not set,
     * the first click throws an uninitialized-property error.
     */
    @EpoxyAttribute
    @set:JvmName("assignOnSearchHistoryClearClick")
    lateinit var onSearchHistoryClearClick: () -> Unit

    override fun getDefaultLayout(): Int = LayoutIds.item_clear_search_history

    override fun bind(holder: ClearSearchHistoryHolder) {
        val binding = holder.binding
        binding.subtitleView.apply {
            setText(StringRes.search_history_title)
        }
        binding.titleView.apply {
            setText(StringRes.search_history_clear)
        }
        binding.titleView.setOnClickListener {
            onSearchHistoryClearClick()
        }
    }

    class ClearSearchHistoryHolder: EpoxyHolder() {
        lateinit var binding: TextPairBinding
            private set

        override fun bindView(itemView: View) {
            binding = TextPairBinding.bind(itemView)
        }
    }
}
