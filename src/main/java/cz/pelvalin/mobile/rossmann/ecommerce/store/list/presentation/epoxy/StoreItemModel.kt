/*
 * Epoxy model that fills one store row from a StoreItem. The holder attaches the view binding to
 * each row view, and bind writes every text field and sends taps to the listener with the store
 * id.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ecommerce.R
import store.StoreItem
import storebinding.DetailTextLayoutBinding
import app.extensions.setTextOrHide

@EpoxyModelClass
abstract class StoreItemModel : EpoxyModelWithHolder<StoreItemModel.Holder>() {

    @EpoxyAttribute
    lateinit var item: StoreItem

    /**
     * hash = false leaves the lambda out of the model's equality, so a new listener instance on
     * its own does not count as a change that forces a rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var onClickListener: (String) -> Unit

    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.detail_text_layout

    override fun bind(holder: Holder) {
        with(holder.binding) {
            title.setTextOrHide(item.title)
            address.setTextOrHide(item.address)
            // availableLabel is a string resource id resolved here, while unavailableLabel is a
            // function of the context, so both texts are produced at bind time with the row's own
            // context.
            val availableText = item.availableLabel?.let {
                root.context.getString(it)
            }
            availableLabel.setTextOrHide(availableText)
            unavailableLabel.setTextOrHide(item.unavailableLabel(root.context))
            distance.setTextOrHide(item.distanceWithUnit)
            root.setOnClickListener { onClickListener(item.id) }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: DetailTextLayoutBinding
            private set

        override fun bindView(itemView: View) {
            // Runs once per row view; bind then reuses this binding every time the view is
            // recycled.
            binding = DetailTextLayoutBinding.bind(itemView)
        }
    }
}
