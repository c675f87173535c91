/*
 * An Epoxy model for a header line with a label and an optional button, using the
 * order_detail_section_header layout. bind() shows the button only when onClick is set and routes
 * its clicks to that lambda.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import binding.TextButtonBinding as TextPairBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import telsator.LayoutRes

@EpoxyModelClass
abstract class TextButtonModel : EpoxyModelWithHolder<TextButtonModel.Holder>() {

    @EpoxyAttribute
    var text: String = ""

    @EpoxyAttribute
    var buttonText: String = ""

    /**
     * DoNotHash keeps the lambda out of the model's hash. Whether it is null still decides, in
     * bind, if the button is visible.
     */
    @EpoxyAttribute(DoNotHash)
    var onClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = LayoutRes.order_detail_section_header

    override fun bind(holder: Holder) {
        with(holder.binding) {
            label.setText(text)
            button.apply {
                visibility = when (onClick) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
                setText(buttonText)
                // The listener is attached even when the button is hidden. It reads onClick at
                // click time, so a null lambda makes the click a no-op.
                setOnClickListener {
                    onClick?.invoke()
                }
            }
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: TextPairBinding
            private set

        override fun bindView(itemView: View) {
            binding = TextPairBinding.bind(itemView)
        }
    }
}
