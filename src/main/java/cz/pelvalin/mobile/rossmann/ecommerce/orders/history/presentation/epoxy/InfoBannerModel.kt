/*
 * Shows a card_info card whose icon, title, text and caption button each appear only when their
 * resource id is set. Epoxy's generated subclass supplies the attributes; the Holder is created
 * once per inflated view while bind runs for every model placed on it, so bind sets visibility in
 * both cases rather than only when a value exists.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.binding2.CardInfoBinding
import resources.R

@EpoxyModelClass
abstract class InfoBannerModel : EpoxyModelWithHolder<InfoBannerModel.Holder>() {

    /**
     * Caches the card's view binding; bindView assigns it before bind reads it.
     */
    class Holder : EpoxyHolder() {

        lateinit var binding: CardInfoBinding
            private set

        override fun bindView(itemView: View) {
            binding = CardInfoBinding.bind(itemView)
        }
    }

    @EpoxyAttribute
    var iconRes: Int? = null

    @EpoxyAttribute
    var titleRes: Int? = null

    @EpoxyAttribute
    var textRes: Int? = null

    @EpoxyAttribute
    var buttonRes: Int? = null

    @EpoxyAttribute
    var onButtonClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.card_info

    override fun bind(holder: Holder) {
        super.bind(holder)

        val binding = holder.binding

        binding.icon.run {
            isVisible = iconRes != null
            iconRes?.let {
                setImageResource(it)
            }
        }

        binding.title.run {
            isVisible = titleRes != null
            titleRes?.let {
                setText(it)
            }
        }

        binding.value.run {
            isVisible = textRes != null
            textRes?.let {
                setText(it)
            }
        }

        binding.caption.run {
            isVisible = buttonRes != null
            buttonRes?.let {
                setText(it)
            }
            // Attached even when the caption is hidden; if onButtonClick is null, a tap does
            // nothing.
            setOnClickListener {
                onButtonClicked(it)
            }
        }
    }

    private fun onButtonClicked(view: View) {
        onButtonClick?.invoke()
    }
}
