/*
 * Shows a fixed checkout title and subtitle in a text-pair layout and uses the title as the
 * button. Each bind wires its click handler and enabled state from the model's attributes.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.TextPairBinding
import ecommerce.R

abstract class CheckoutButtonModel : EpoxyModelWithHolder<CheckoutButtonModel.CheckoutButtonHolder>() {

  @EpoxyAttribute var clickListener: (() -> Unit)? = null

  @EpoxyAttribute var enabled: Boolean = true

  override fun getDefaultLayout(): Int {
    return R.layout.text_pair
  }

  override fun bind(holder: CheckoutButtonHolder) {
    with(holder.binding) {
      subtitleView.setText(R.string.checkout_subtitle)
      titleView.setText(R.string.checkout_title)
      // The listener is read when the tap happens, so a null listener makes the tap do nothing. A
      // disabled view does not pass taps to its listener at all.
      titleView.setOnClickListener { clickListener?.invoke() }
      titleView.isEnabled = enabled
    }
  }

  class CheckoutButtonHolder : EpoxyHolder() {
    lateinit var binding: TextPairBinding
      private set
    override fun bindView(itemView: View) {
      binding = TextPairBinding.bind(itemView)
    }
  }
}
