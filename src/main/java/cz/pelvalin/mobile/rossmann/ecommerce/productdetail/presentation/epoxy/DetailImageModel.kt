/*
 * Epoxy model that loads one product image by URL, scales it with FIT_CENTER and reports its
 * position on a debounced click. The ViewHolder creates the view binding once per item view, and
 * bind fills it each time the model is bound.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.DetailImageBinding
import extensions.setDebouncedClick
import resources.ModelLayoutRes

@EpoxyModelClass
abstract class DetailImageModel : EpoxyModelWithHolder<DetailImageModel.ViewHolder>() {

    @EpoxyAttribute
    lateinit var url: String

    @EpoxyAttribute
    var position: Int = 0

    /**
     * hash = false keeps the lambda out of equals and hashCode, so a new lambda alone does not
     * make Epoxy treat the model as changed.
     */
    @EpoxyAttribute(hash = false)
    lateinit var onClick: (position: Int) -> Unit

    override fun bind(holder: ViewHolder) {
        holder.binding.apply {
            imageProduct.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageProduct.load(url)
            imageProduct.setDebouncedClick { onClick(position) }
        }
    }

    override fun getDefaultLayout(): Int = ModelLayoutRes.imageLayout

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: DetailImageBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailImageBinding.bind(itemView)
        }
    }
}
