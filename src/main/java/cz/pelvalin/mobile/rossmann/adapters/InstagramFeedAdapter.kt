/*
 * Shows Instagram feed items as photo rows, using each item's id as the diff key. Clicks start in
 * the holder, which reports a position, and go to the optional callback set through
 * setItemClickListener. That callback receives the clicked view and the item looked up at that
 * position.
 */
package cz.pelvalin.mobile.rossmann.adapters

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import app.adapter.BaseListAdapter
import app.club.ui.InstagramPhotoHolder
import diff.ItemKeyDiffCallback
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem

class InstagramFeedAdapter : BaseListAdapter<InstagramFeedItem, InstagramPhotoHolder>(
    diff = ItemKeyDiffCallback { it.id }
) {

    private var itemClickListener: ((View, InstagramFeedItem) -> Unit)? = null

    fun setItemClickListener(listener: ((View, InstagramFeedItem) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: InstagramPhotoHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getItem(position).let {
            holder.bind(it)
        }
        holder.setItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Reads the item at the position reported when the click happens, not the position
                // captured at bind time.
                itemClickListener?.invoke(view, getItem(position))
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramPhotoHolder {
        return InstagramPhotoHolder(parent)
    }

    override fun getItemId(position: Int): Long {
        // Builds the row id by hashing the same id the diff callback keys on.
        return getItem(position).id.hashCode().toLong()
    }
}
