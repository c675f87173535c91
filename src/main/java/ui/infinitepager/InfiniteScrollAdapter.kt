/*
 * Wraps another RecyclerView adapter so a list of more than one item scrolls endlessly. It adds a
 * copy of the last item before the real items and a copy of the first after them, maps each
 * wrapper position back to a real index, and forwards creation, binding and lifecycle calls. A
 * scroll listener, added on attach, jumps from either copy to its real item once scrolling stops.
 */
package ui.infinitepager

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

class InfiniteScrollAdapter<VH : RecyclerView.ViewHolder>(
    private val adapter: RecyclerView.Adapter<VH>
) : RecyclerView.Adapter<VH>() {
    companion object {
        fun nextIndex(index: Int) = index + 1
    }

    /**
     * Notifications raised on the wrapped adapter are re-sent as a full refresh of this wrapper,
     * since they can also change the copies and the item count.
     */
    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyDataSetChanged()
        }
    }

    /**
     * Shifts a position back one, wrapping at the start; with 3 items, position 0 gives 2,
     * positions 1 to 3 give 0 to 2, and position 4 gives 0.
     */
    private fun previousPosition(position: Int) =
        (realItemCount + position - 1) % realItemCount

    override fun onViewAttachedToWindow(holder: VH) {
        adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        adapter.onViewDetachedFromWindow(holder)
    }

    /**
     * Copies the wrapped adapter's stable-id setting here, before any observer is registered on
     * this wrapper, as setHasStableIds requires.
     */
    init {
        super.setHasStableIds(adapter.hasStableIds())
        // dataObserver watches the wrapped adapter, while observers registered below watch this
        // wrapper itself.
        adapter.registerAdapterDataObserver(dataObserver)
    }

    override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
    }

    val realItemCount get() = adapter.itemCount

    /**
     * The two extra positions hold the end copies; with 0 or 1 items the count passes through
     * unchanged.
     */
    override fun getItemCount(): Int {
        return if (realItemCount > 1) {
            realItemCount + 2
        } else {
            realItemCount
        }
    }

    override fun getItemId(position: Int): Long {
        return adapter.getItemId(previousPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(previousPosition(position))
    }

    /**
     * Starts on position 1, the first real item, so the leading copy lies before it; a layout
     * manager other than LinearLayoutManager fails this cast.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPosition(1)
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        adapter.onBindViewHolder(holder, previousPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * Removes the listener added on attach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: VH): Boolean {
        return adapter.onFailedToRecycleView(holder)
    }

    override fun onViewRecycled(holder: VH) {
        adapter.onViewRecycled(holder)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Jumps wait for the scroll to settle, so a drag or fling is not cut short.
            if (newState != RecyclerView.SCROLL_STATE_IDLE)
                return

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // A first visible position above realItemCount, such as 4 with 3 items, is the
            // trailing copy of the first item, so this jumps to position 1.
            if (firstVisibleItem > realItemCount) {
                recyclerView.scrollToPosition(1)
            }
            // Position 0 is the leading copy of the last item; itemCount - 2 is the real last,
            // position 3 with 3 items.
            if (firstVisibleItem <= 0) {
                recyclerView.scrollToPosition(itemCount - 2)
            }
        }
    }
}
