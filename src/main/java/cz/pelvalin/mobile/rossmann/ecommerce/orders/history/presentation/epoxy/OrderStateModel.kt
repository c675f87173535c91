/*
 * Shows an order's ERP state as a progress view plus a colored description line in the order_state
 * layout. A null order returns from bind early, leaving the views as last bound.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.orders.model.Order
import app.ui.binding2.OrderStateBinding
import orderstate.toColorRes
import resources.R

@EpoxyModelClass
abstract class OrderStateModel : EpoxyModelWithHolder<OrderStateModel.Holder>() {

    class Holder : EpoxyHolder() {

        lateinit var binding: OrderStateBinding
            private set

        override fun bindView(itemView: View) {
            binding = OrderStateBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var order: Order? = null

    override fun getDefaultLayout(): Int = R.layout.order_state

    override fun bind(holder: Holder) {
        val order = this.order ?: return
        with(holder.binding) {
            progressView.state = order.erpState
            state.run {
                // The description comes first; if absent, the unknown-status text is used only
                // when erpState is null too, otherwise the line is blanked.
                text = order.erpStateDescription ?: if (order.erpState == null) {
                    context.getString(R.string.screen_order_detail_unknown_status)
                } else {
                    ""
                }
                // toColorRes is called on the nullable state, so a null state also gets a color.
                setTextColor(context.getColor(order.erpState.toColorRes()))
            }
        }
    }
}
