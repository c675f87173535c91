/*
 * An Epoxy model that inflates the button_frame layout and forwards each click on its button to
 * the onButtonClick lambda. The holder binds the view once, and bind() attaches the listener every
 * time the model is bound.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import app.ui.binding2.ButtonFrameBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import telsator.LayoutRes

@EpoxyModelClass
abstract class ClickableButtonModel : EpoxyModelWithHolder<ClickableButtonModel.Holder>() {

    /**
     * DoNotHash leaves the lambda out of the model's hash, so a new lambda instance alone is not
     * seen as a change. Being lateinit, it must be set before bind.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onButtonClick: () -> Unit

    override fun getDefaultLayout(): Int = LayoutRes.button_frame

    override fun bind(holder: Holder) {
        holder.binding.button.setOnClickListener {
            onButtonClick()
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: ButtonFrameBinding
            private set

        override fun bindView(itemView: View) {
            binding = ButtonFrameBinding.bind(itemView)
        }
    }
}
