package app.club.ui

import android.view.ViewGroup
import android.widget.ImageView
import app.ui.adapter.BaseViewHolder
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem
import w4.f_2

class InstagramPhotoHolder(parent: ViewGroup) : BaseViewHolder<InstagramFeedItem>(parent, R.layout.item_instragram_photo) {

    fun bind(item: InstagramFeedItem) {
        // The item layout's root must be an ImageView, otherwise this cast throws
        // ClassCastException.
        val imageView = itemView as ImageView

        // queue loading of the photo into the item view
        m4.a_2.a(imageView.context).c(f_2.a_2(imageView.context).c(item.mediaUrl).o(imageView).b())
    }
}
