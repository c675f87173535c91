/*
 * Recycler view holder that exposes the view of one gallery image through an
 * ItemProductGalleryImageBinding bound to itemView.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productgallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.mobile.viewbinding.viewBinding
import databinding.ItemProductGalleryImageBinding

class ProductGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding by viewBinding {
        ItemProductGalleryImageBinding.bind(itemView)
    }
}
