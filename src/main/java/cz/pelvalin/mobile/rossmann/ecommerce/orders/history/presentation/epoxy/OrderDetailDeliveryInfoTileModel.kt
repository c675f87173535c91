/*
 * An Epoxy model that shows one address card with a heading, the person's name, street, city with
 * zip, and an optional note. The controller sets address, title and note, and bind() copies them
 * into the card's views each time the model is bound.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import app.extensions.setTextOrHide
import app.extensions.setTextWithVisibility
import app.ui.binding2.FiveFieldCardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import telsator.LayoutRes
import user.profile.Address2 as Address

@EpoxyModelClass
abstract class OrderDetailDeliveryInfoTileModel : EpoxyModelWithHolder<OrderDetailDeliveryInfoTileModel.Holder>() {

    /**
     * Being lateinit, address must be set before bind.
     */
    @EpoxyAttribute
    lateinit var address: Address

    @EpoxyAttribute
    var note: String? = null

    @EpoxyAttribute
    var title: String = ""

    override fun getDefaultLayout(): Int = LayoutRes.order_detail_delivery_info_tile

    override fun bind(holder: Holder) {
        with(holder.binding) {
            // The card's fields are reused under other names: the title goes to footerText, the
            // name to labelText, the street to valueText, and city with zip to titleText.
            footerText.setText(title)
            labelText.setText(address.firstName + ' ' + address.lastName)
            valueText.setTextOrHide(address.street, valueText)
            // Shown when city or zip is present
            titleText.setTextWithVisibility(address.city + ' ' + address.zip, titleText) {
                !address.city.isNullOrBlank() || !address.zip.isNullOrBlank()
            }
            noteText.setTextOrHide(this@OrderDetailDeliveryInfoTileModel.note, noteText)
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: FiveFieldCardBinding
            private set

        override fun bindView(itemView: View) {
            binding = FiveFieldCardBinding.bind(itemView)
        }
    }
}
