/*
 * Binds a filter group row that shows the group's name and a summary of its selected values.
 * Tapping the row passes the group to clickListener, and the clear button calls
 * onClearClickListener.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.view.View
import androidx.core.view.isGone
import app.binding4.SelectedFilterBinding
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import filter2.FilterGroup

abstract class SelectedFilterModel : EpoxyModelWithHolder<SelectedFilterModel.SelectedFilterHolder>() {

    /**
     * All three lateinit properties must be set before bind, or reading them throws.
     */
    lateinit var item: FilterGroup
    lateinit var clickListener: (FilterGroup) -> Unit
    lateinit var onClearClickListener: () -> Unit

    override fun getDefaultLayout() = LayoutIds.SELECTED_FILTER

    override fun bind(holder: SelectedFilterHolder) = with(holder.binding) {
        title.text = item.name
        note.text = item.valuesTitle
        // A blank valuesTitle removes both the note and the clear button from the layout.
        note.isGone = item.valuesTitle.isBlank()

        clear.setOnClickListener { onClearClickListener() }
        clear.isGone = item.valuesTitle.isBlank()

        root.setOnClickListener { clickListener(item) }
    }

    class SelectedFilterHolder : EpoxyHolder() {

        lateinit var binding: SelectedFilterBinding

        override fun bindView(itemView: View) {
            binding = SelectedFilterBinding.bind(itemView)
        }
    }
}
