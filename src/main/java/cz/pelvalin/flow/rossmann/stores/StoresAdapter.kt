/*
 * Adapts Store items to a RecyclerView, drawing every row collapsed except the one at
 * selectedPosition, which uses the expanded holder. Changing selectedPosition notifies the old and
 * new rows, so their view types are read again and the matching holder is created. Clicks go
 * through two shared listeners that turn a position into its Store and forward it to
 * primaryClickHandler or secondaryClickHandler. The sort-aware submitList clears the list first
 * whenever the sort type differs from the last one.
 */
package cz.pelvalin.flow.rossmann.stores

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseViewHolder
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.models.StoresSortType
import diff.ItemKeyDiffCallback as KeyDiffCallback
import listadapter.BaseListAdapter

/**
 * Items are matched by their gps value when diffing.
 */
class StoresAdapter : BaseListAdapter<Store, StoreViewHolder>(KeyDiffCallback(Store::gps)) {

    companion object {
        const val MAX_ITEM_COUNT = 8
    }

    private var sortType: StoresSortType? = null

    /**
     * Going from 2 to 5 rebinds rows 2 and 5, collapsing one and expanding the other; setting null
     * only collapses the old row.
     */
    var selectedPosition: Int? = null
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                oldValue?.let { notifyItemChanged(it) }
                value?.let { notifyItemChanged(it) }
            }
        }

    var primaryClickHandler: ((View, Store) -> Unit)? = null
    var secondaryClickHandler: ((View, Store) -> Unit)? = null

    /**
     * Resolves the clicked position to its Store before calling the handler; a null handler
     * ignores the click.
     */
    private val primaryClickListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            primaryClickHandler?.invoke(v, getItem(position))
        }
    }
    private val secondaryClickListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            secondaryClickHandler?.invoke(v, getItem(position))
        }
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position))
        // Listeners are passed primary then secondary, which Expanded maps to dial and navigate.
        holder.setClickListeners(primaryClickListener, secondaryClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> StoreViewHolder.Collapsed(parent)
        1 -> StoreViewHolder.Expanded(parent)
        else -> error("Unsupported view type")
    }

    /**
     * Only the selected row gets type 1; onCreateViewHolder rejects any type besides 0 and 1.
     */
    override fun getItemViewType(position: Int) = if (selectedPosition != null && selectedPosition == position) {
        1
    } else {
        0
    }

    /**
     * The first call always resets, since sortType starts null; submitting null first makes the
     * new order replace the old list instead of being diffed against it.
     */
    fun submitList(items: List<Store>?, sortType: StoresSortType, callback: () -> Unit) {
        // Reset for different sorting
        val reset = this.sortType != sortType
        this.sortType = sortType

        if (reset) {
            submitList(null)
        }

        submitList(items) {
            callback()
        }
    }
}
