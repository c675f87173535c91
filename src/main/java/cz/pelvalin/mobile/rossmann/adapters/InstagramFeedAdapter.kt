package cz.pelvalin.mobile.rossmann.adapters

import android.view.ViewGroup
import app.adapter.BaseListAdapter
import app.club.ui.InstagramPhotoHolder
import app.diff.ItemKeyDiffCallback
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem

/**
 * Items with the same id are treated as the same row when the list is diffed.
 */
class InstagramFeedAdapter : BaseListAdapter<InstagramFeedItem, InstagramPhotoHolder>(
    diff = ItemKeyDiffCallback { it.id }
) {

    override fun onBindViewHolder(holder: InstagramPhotoHolder, position: Int) {
        super.onBindCommon(holder, position)
        getItem(position).let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramPhotoHolder {
        return InstagramPhotoHolder(parent)
    }

    override fun getItemId(position: Int): Long {
        // Equal ids always give the same value; it is the id's Int hash widened to Long.
        return getItem(position).id.hashCode().toLong()
    }
}
