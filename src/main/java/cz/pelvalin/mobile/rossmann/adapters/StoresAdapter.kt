/*
 * Lists stores in a RecyclerView and shows at most one of them, the one at selectedPosition, with
 * the expanded holder and the rest collapsed. Changing selectedPosition rebinds only the old and
 * new rows, and getItemViewType picks the holder type for each. submitSorted clears the list
 * before submitting when the sort type changes.
 */
package cz.pelvalin.mobile.rossmann.adapters

import android.view.View
import android.view.ViewGroup
import base.BaseListAdapter
import cz.pelvalin.mobile.rossmann.adapters.viewholders.StoreViewHolder
import cz.pelvalin.mobile.rossmann.club.models.StoresSortType
import db.Store
import diff.KeyDiffCallback
import holders.BaseViewHolder

class StoresAdapter :
    BaseListAdapter<Store, StoreViewHolder>(KeyDiffCallback(Store::gps)) {

    private var sortType: StoresSortType? = null
    /**
     * Setting the same value does nothing. Moving the selection from 1 to 3 rebinds both rows: row
     * 1 becomes type 0 (collapsed) and row 3 becomes type 1 (expanded).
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
    var onPrimaryClick: ((View, Store) -> Unit)? = null
    var onSecondaryClick: ((View, Store) -> Unit)? = null

    /**
     * The holder reports a position, and the store is looked up at click time.
     */
    private val primaryListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            onPrimaryClick?.invoke(v, getItem(position))
        }
    }
    private val secondaryListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            onSecondaryClick?.invoke(v, getItem(position))
        }
    }

    companion object

    override fun getItemViewType(position: Int) = when (selectedPosition) {
        position -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder = when (viewType) {
        0 -> StoreViewHolder.Collapsed(parent)
        1 -> StoreViewHolder.Expanded(parent)
        else -> error("Unsupported view type")
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        super.bindCommon(holder, position)
        val store = getItem(position)
        holder.bind(store)
        holder.setClickListeners(primaryListener, secondaryListener)
    }

    fun submitSorted(
        list: List<Store>?,
        sortType: StoresSortType,
        callback: () -> Unit
    ) {
        // The first call always counts as a change, because sortType starts as null.
        val update = this.sortType != sortType
        this.sortType = sortType
        if (update) {
            // Submitting null first makes ListAdapter replace the list outright instead of diffing
            // the re-sorted list as item moves.
            submitList(null)
        }
        // ListAdapter runs the callback after the new list is committed.
        submitList(list) { callback.invoke() }
    }
}
