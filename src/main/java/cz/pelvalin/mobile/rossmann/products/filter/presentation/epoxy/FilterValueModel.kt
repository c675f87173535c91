/*
 * Binds one selectable filter value row: a title, a note, an optional trailing check drawable
 * taken from flag, a start icon, and a checkmark taken from isSelected. A click reports the value
 * with its new checked state and flips the checkmark in place, without waiting for a rebuild.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.view.View
import androidx.core.view.isInvisible
import app.binding4.FilterValueBinding
import app.extensions.setTextOrHide
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import filter2.FilterItemVo
import image.setImage

abstract class FilterValueModel : EpoxyModelWithHolder<FilterValueModel.FilterValueHolder>() {

    lateinit var item: FilterItemVo
    var checked: Boolean = false
    lateinit var clickListener: (id: String, isChecked: Boolean) -> Unit

    override fun getDefaultLayout() =
        LayoutIds.FILTER_VALUE

    override fun bind(holder: FilterValueHolder) = with(holder.binding) {
        title.text = item.title
        note.setTextOrHide(item.note)

        holder.bindTrailingIcon(item)
        holder.bindIcon(item, checked)
        holder.bindCheckmark(item)

        root.setOnClickListener {
            // The state sent is the one after the toggle, so a visible checkmark reports false;
            // the listener must run before toggleCheckmark, which changes that visibility.
            clickListener(item.value, checkmark.visibility != View.VISIBLE)
            holder.toggleCheckmark()
        }
    }

    class FilterValueHolder : EpoxyHolder() {

        lateinit var binding: FilterValueBinding

        override fun bindView(itemView: View) {
            binding = FilterValueBinding.bind(itemView)
        }

        fun bindCheckmark(item: FilterItemVo) {
            binding.checkmark.isInvisible = !item.isSelected
        }

        fun bindTrailingIcon(item: FilterItemVo) {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (item.flag != true) 0 else DrawableRes.CHECKMARK,
                0
            )
        }

        fun bindIcon(item: FilterItemVo, checked: Boolean) {
            // When checked is false the icon is hidden entirely; when it is true, a missing icon
            // keeps its space empty instead.
            if (!checked) {
                binding.icon.visibility = View.GONE
            } else {
                binding.icon.isInvisible = item.icon == null
                item.icon?.let {
                    binding.icon.setImage(it)
                }
            }
        }

        fun toggleCheckmark() {
            binding.checkmark.isInvisible = binding.checkmark.visibility == View.VISIBLE
        }
    }
}
