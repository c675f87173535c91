/*
 * Epoxy model for one producer chip that shows either the producer's image or its title as a
 * primary text label, never both. Binding picks the image when a URL is present and falls back to
 * the label if loading fails. A click reports the producer's title through the listener.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.epoxy

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import bd.ProducerItem
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ub.R
import yb.ProducerChipBinding

@EpoxyModelClass
abstract class ProducerChipModel : EpoxyModelWithHolder<ProducerChipModel.Holder>() {

    @EpoxyAttribute
    lateinit var producer: ProducerItem

    @EpoxyAttribute
    lateinit var onItemClickListener: (String) -> Unit

    override fun getDefaultLayout() = R.layout.producer_chip

    /**
     * Each show helper leaves exactly one view visible, and both keep secondaryLabel hidden.
     */
    private fun ProducerChipBinding.showImageOnly() {
        image.visibility = VISIBLE
        primaryLabel.visibility = GONE
        secondaryLabel.visibility = GONE
    }

    private fun ProducerChipBinding.showPrimaryLabelOnly() {
        primaryLabel.visibility = VISIBLE
        image.visibility = GONE
        secondaryLabel.visibility = GONE
    }

    private fun ProducerChipBinding.setPrimaryLabel(primaryLabelText: String?) {
        showPrimaryLabelOnly()
        primaryLabel.text = primaryLabelText
    }

    /**
     * The image is made visible before loading starts; on error, the callback switches the chip to
     * the label.
     */
    private fun ProducerChipBinding.bindImage(imageUrl: String?, onErrorListener: () -> Unit) {
        showImageOnly()
        image.loadImage(imageUrl, onErrorListener)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        // An empty URL counts as missing, so "" goes straight to the label path.
        val isImageProvided = !producer.imageUrl.isNullOrEmpty()

        holder.binding.apply {
            // The listener is reset on every bind, so a recycled view reports the currently bound
            // producer.
            root.setOnClickListener { onItemClickListener(producer.title) }
            if (isImageProvided) {
                // Falls back to the text label when the image cannot be loaded
                bindImage(producer.imageUrl) { setPrimaryLabel(producer.title) }
            } else {
                setPrimaryLabel(producer.title)
            }
        }
    }

    class Holder : EpoxyHolder() {
        /**
         * Assigned in bindView, which runs before bind reads it.
         */
        lateinit var binding: ProducerChipBinding

        override fun bindView(itemView: View) {
            binding = ProducerChipBinding.bind(itemView)
        }
    }

}
