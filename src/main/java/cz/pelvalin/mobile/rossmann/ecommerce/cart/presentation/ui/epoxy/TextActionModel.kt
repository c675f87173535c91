/*
 * Puts the given text into secondText and shows firstText as a tappable action only when a click
 * listener exists. The holder creates the binding once, and every bind sets the visibility again.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding2.PairTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import ecommerce.R

abstract class TextActionModel : EpoxyModelWithHolder<TextActionModel.TextActionHolder>() {

  @EpoxyAttribute var text: String = ""

  @EpoxyAttribute var clickListener: (() -> Unit)? = null

  override fun getDefaultLayout(): Int {
    return R.layout.pair_text
  }

  override fun bind(holder: TextActionHolder) {
    with(holder.binding) {
      secondText.text = text
      with(firstText) {
        // The visibility follows the listener. With no listener the action is hidden, but the
        // click handler is still attached and would only call a null listener.
        isVisible = clickListener != null
        setOnClickListener { clickListener?.invoke() }
      }
    }
  }

  class TextActionHolder : EpoxyHolder() {
    lateinit var binding: PairTextBinding
      private set
    override fun bindView(itemView: View) {
      binding = PairTextBinding.bind(itemView)
    }
  }
}
