/*
 * Renders one producer as a tappable chip in an Epoxy list, showing the producer's logo when it
 * has a logo URL and its name otherwise. bind wires the tap to onItemClickListener with the bound
 * producer. It then switches the CategoryItemBinding between image mode and primary-label mode,
 * and the secondary label stays hidden in both. The Holder creates the binding from the item view,
 * so binding is usable only after Epoxy has called bindView.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import app.binding4.CategoryItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.search.domain.Producer
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class ProducerChipModel : EpoxyModelWithHolder<ProducerChipModel.Holder>() {

    /**
     * The JVM setter for this property is named assignProducer instead of setProducer; bind reads
     * it, so it must be assigned before binding.
     */
    @EpoxyAttribute
    @set:JvmName("assignProducer")
    lateinit var producer: Producer

    @EpoxyAttribute
    lateinit var onItemClickListener: (Producer) -> Unit

    override fun getDefaultLayout(): Int = LayoutIds.category_item

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Null and empty URLs both count as no logo, so the chip goes straight to the text label.
        val logoExists = !producer.logoUrl.isNullOrEmpty()

        holder.binding.root.setOnClickListener { onItemClickListener.invoke(producer) }

        if (logoExists) {
            // The lambda is handed to image.setUrl as its error callback; whenever it runs, it
            // swaps the chip from the image to the name label.
            bindImage(holder.binding, producer.logoUrl) { bindPrimaryText(holder.binding, producer.name) }
        } else {
            bindPrimaryText(holder.binding, producer.name)
        }
    }

    private fun showImage(binding: CategoryItemBinding) {
        with(binding) {
            image.visibility = View.VISIBLE
            primaryLabel.visibility = View.GONE
            secondaryLabel.visibility = View.GONE
        }
    }

    private fun bindImage(binding: CategoryItemBinding, url: String?, onError: () -> Unit) {
        showImage(binding)
        binding.image.setUrl(url, onError)
    }

    private fun bindPrimaryText(binding: CategoryItemBinding, text: String?) {
        with(binding) {
            showPrimaryLabel(binding)
            primaryLabel.text = text
        }
    }

    private fun showPrimaryLabel(binding: CategoryItemBinding) {
        with(binding) {
            primaryLabel.visibility = View.VISIBLE
            image.visibility = View.GONE
            secondaryLabel.visibility = View.GONE
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: CategoryItemBinding
            private set

        override fun bindView(itemView: View) {
            binding = CategoryItemBinding.bind(itemView)
        }
    }
}
