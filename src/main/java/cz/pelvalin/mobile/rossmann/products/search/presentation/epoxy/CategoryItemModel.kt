/*
 * Renders one product category as a clickable row in an Epoxy list. The list builder sets category
 * and onItemClickListener, bind fills the labels from them, and a tap hands that same category
 * back through the listener. The holder binds the layout once per view and fixes the image hidden
 * and the primary label visible, so bind only sets text and the click handler.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import app.product3.ProductCategory2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.CategoryItemBinding
import app.extensions.setTextOrHide
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class CategoryItemModel : EpoxyModelWithHolder<CategoryItemModel.CategoryItemHolder>() {
    @EpoxyAttribute
    @set:JvmName("assignCategory")
    lateinit var category: ProductCategory2
    @EpoxyAttribute
    lateinit var onItemClickListener: (ProductCategory2) -> Unit

    override fun getDefaultLayout(): Int = LayoutIds.item_category

    override fun bind(holder: CategoryItemHolder) {
        super.bind(holder)
        val binding = holder.binding
        // Set on every bind because a recycled view may still hold the listener of an earlier
        // model.
        binding.root.setOnClickListener { onItemClicked(it) }
        binding.primaryLabel.text = category.title
        binding.secondaryLabel.setTextOrHide(category.parentCategory)
    }

    private fun onItemClicked(view: View) {
        onItemClickListener.invoke(category)
    }

    class CategoryItemHolder : EpoxyHolder() {

        lateinit var binding: CategoryItemBinding
            private set

        override fun bindView(itemView: View) {
            binding = CategoryItemBinding.bind(itemView)
            binding.image.visibility = View.GONE
            binding.primaryLabel.visibility = View.VISIBLE
        }
    }
}
