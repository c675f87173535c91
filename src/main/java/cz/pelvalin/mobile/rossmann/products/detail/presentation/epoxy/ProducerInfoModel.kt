/*
 * Shows producer information: an HTML description plus either an icon or a name. bind fills the
 * views from the three attributes, and unbind resets the icon and name views so a recycled holder
 * starts fresh.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import productbindings.DetailProducerInfoBinding
import app.extensions.loadImageUrl
import app.extensions.setImageOrHide
import app.extensions.setHtmlTextOrHide
import app.extensions.setTextOrHide
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ProducerInfoModel : EpoxyModelWithHolder<ProducerInfoModel.ProducerInfoHolder>() {

    @EpoxyAttribute
    var producerName: String? = null

    @EpoxyAttribute
    var iconUrl: String? = null

    @EpoxyAttribute
    var description: String? = null

    override fun getDefaultLayout() = LayoutIds.producerInfo

    override fun bind(holder: ProducerInfoHolder) {
        with(holder.binding) {
            textDescription.setHtmlTextOrHide(description)

            // The producer container is shown when at least one of icon and name exists.
            containerProducer.isVisible = iconUrl != null || producerName != null

            // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null.
            val iconUrl = iconUrl
            // The icon takes precedence. With an icon URL, the name view is left as the holder had
            // it, which is why unbind resets it.
            if (iconUrl != null) {
                imageProducerIcon.loadImageUrl(iconUrl)
            } else {
                textProducerName.setTextOrHide(producerName)
            }
        }
    }

    override fun unbind(holder: ProducerInfoHolder) {
        with(holder.binding) {
            imageProducerIcon.setImageOrHide(null)
            textProducerName.setTextOrHide(null)
        }
    }

    class ProducerInfoHolder : EpoxyHolder() {

        lateinit var binding: DetailProducerInfoBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailProducerInfoBinding.bind(itemView)
        }
    }
}
