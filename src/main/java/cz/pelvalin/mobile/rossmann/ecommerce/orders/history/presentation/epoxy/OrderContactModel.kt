/*
 * Binds an order's contact details into the two_field_card layout: email goes to the title field
 * and phone to the value field, each through setTextOrHide on every bind. Both attributes start as
 * null, so an unset one is passed as null. The Holder caches the view binding created once per
 * inflated view.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.binding2.TwoFieldCardBinding
import app.extensions.setTextOrHide
import resources.R

@EpoxyModelClass
abstract class OrderContactModel : EpoxyModelWithHolder<OrderContactModel.Holder>() {

    class Holder : EpoxyHolder() {

        lateinit var binding: TwoFieldCardBinding
            private set

        override fun bindView(itemView: View) {
            binding = TwoFieldCardBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var email: String? = null

    @EpoxyAttribute
    var phone: String? = null

    override fun getDefaultLayout(): Int = R.layout.two_field_card

    override fun bind(holder: Holder) {
        holder.binding.run {
            titleText.setTextOrHide(this@OrderContactModel.email)
            valueText.setTextOrHide(this@OrderContactModel.phone)
        }
    }

}
