/*
 * Holder for one Instagram feed entry whose bind loads the item's media URL into the row view with
 * Coil's shared loader.
 */
package app.club.ui

import android.view.ViewGroup
import android.widget.ImageView
import app.ui.adapter.BaseViewHolder
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem
import coil.Coil
import coil.request.ImageRequest

class InstagramPhotoHolder(parent: ViewGroup) : BaseViewHolder<InstagramFeedItem>(parent, R.layout.item_instragram_photo) {

    override fun bind(item: InstagramFeedItem) {
        // The layout root must itself be an ImageView, or this cast throws.
        val imageView = itemView as ImageView

        // queue loading of the photo into the item view
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).data(item.mediaUrl).target(imageView).build())
    }
}
