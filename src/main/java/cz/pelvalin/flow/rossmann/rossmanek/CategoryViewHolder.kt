/*
 * Binds UnlockState items either as a button or as an icon card. Each subtype pairs its listener
 * setter with a matching clearListeners, so a caller can detach exactly the listener it attached:
 * the button's own click listener or the whole item's click listener. Titles come from string
 * resource ids resolved against the bound view.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import app.binding2.ButtonBinding
import app.binding2.CardBinding
import cz.pelvalin.mobile.rossmann.club.models.UnlockState
import app.extensions.getStringById
import cz.pelvalin.mobile.rossmann.R

sealed class CategoryViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<UnlockState>(parent, layoutId) {
    abstract fun clearListeners()

    class ButtonCategoryViewHolder(parent: ViewGroup) : CategoryViewHolder(parent, R.layout.button_category) {
        private val binding = ButtonBinding.bind(itemView)

        override fun clearListeners() = clearClickListener(binding.actionButton)
        // At least one listener must be passed; only the first is used and any others are ignored.
        override fun setClickListeners(vararg onClickListeners: View.OnClickListener) = bindClickListener(binding.actionButton, onClickListeners[0])

        override fun bind(item: UnlockState) {
            binding.actionButton.text = binding.actionButton.getStringById(item.titleRes)
        }
    }

    class IconCategoryViewHolder(parent: ViewGroup) : CategoryViewHolder(parent, R.layout.icon_category) {
        private val binding = CardBinding.bind(itemView)

        override fun clearListeners() = clearItemClickListener()
        override fun setClickListeners(vararg onClickListeners: View.OnClickListener) = setItemClickListener(onClickListeners[0])

        override fun bind(item: UnlockState) {
            // Items shown in this holder must carry an iconRes, because the non-null assertion
            // throws for a null one.
            binding.endIcon.setImageResource(item.iconRes!!)
            // The start icon marks the selection state, switching on isSelected alone.
            binding.startIcon.setImageResource(when {
                item.isSelected -> R.drawable.iconSelected
                else -> R.drawable.iconUnselected
            })
            binding.messageText.text = binding.messageText.getStringById(item.titleRes)
        }
    }
}
