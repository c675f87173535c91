/*
 * Recycler view holder that exposes the gallery image item binding. The recyclerViewBinding
 * delegate binds it to this holder's itemView.
 */
package cz.pelvalin.mobile.rossmann.products.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import productbindings.GalleryImageBinding as ItemProductGalleryImageBinding
import cz.pelvalin.mobile.viewbinding.recyclerViewBinding

class ProductGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val bindingDelegate = recyclerViewBinding { ItemProductGalleryImageBinding.bind(itemView) }
    val binding by bindingDelegate
}
