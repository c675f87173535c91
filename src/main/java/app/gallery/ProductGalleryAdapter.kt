/*
 * Feeds a RecyclerView with one gallery item per image URL. Each view holder wraps an inflated
 * image-loading view, and binding hands that view the URL at the holder's position.
 */
package app.gallery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.LayoutIds
import cz.pelvalin.mobile.rossmann.products.gallery.ProductGalleryViewHolder
import cz.pelvalin.mobile.view.SimpleImageLoadingView

class ProductGalleryAdapter(
    private val imageUrls: Array<String>
) : RecyclerView.Adapter<ProductGalleryViewHolder>() {

    override fun onBindViewHolder(holder: ProductGalleryViewHolder, position: Int) {
        holder.binding.image.setUrl(imageUrls[position])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductGalleryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutIds.gallery_product_sheet_item, parent, false)
        // The cast requires the item layout's root to be a SimpleImageLoadingView; any other root
        // type throws ClassCastException.
        return ProductGalleryViewHolder(view as SimpleImageLoadingView)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }


}
