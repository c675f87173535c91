/*
 * Wraps a swipe-refresh layout, a recycler view and an empty view, looked up by id among its
 * children, and shows the empty view whenever the assigned adapter is missing or has no items.
 * Assigning `adapter` passes it to the recycler view, moves the single data observer from the old
 * adapter to the new one and rechecks the empty state. Every observer callback repeats that check.
 * Attaching to a window sets the refresh colour and a linear layout manager, restores the adapter
 * and registers the observer. Detaching clears the recycler view's adapter and unregisters the
 * observer.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cz.pelvalin.mobile.rossmann.R
import extensions.setVisible

class SmartListWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookups run once, on first access. If that happens before the child exists, the null
     * result stays cached.
     */
    val swipeRefreshLayout: SwipeRefreshLayout? by lazy {
        findViewById(R.id.vSwipeRefreshLayout)
    }

    val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.vRecyclerView)
    }

    val emptyView: View? by lazy {
        findViewById(R.id.vEmptyView)
    }

    /**
     * The order matters: the field is stored before `replaceObserver`, so `updateEmptyState`
     * counts the new adapter's items.
     */
    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
        set(value) {
            val oldAdapter = field
            field = value
            recyclerView?.adapter = value
            replaceObserver(oldAdapter, value)
        }

    private val adapterObserver = AdapterObserver()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(context, R.color.accent))

        recyclerView?.let { it.layoutManager = LinearLayoutManager(it.context) }
        // Puts back the adapter that `onDetachedFromWindow` removed. The comparison skips the
        // assignment when the adapter is already set.
        if (recyclerView?.adapter != adapter) {
            recyclerView?.adapter = adapter
        }

        adapterObserver.register(adapter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        recyclerView?.adapter = null
        adapterObserver.unregister(adapter)
    }

    /**
     * Records the first item id now and compares it after the delay. For example, id 42 before and
     * 57 after triggers `u1(0)`, while equal ids do nothing. Without an item animator the delay is
     * 0.
     */
    fun scheduleScrollToTop() {
        val id = getFirstItemId(this)
        recyclerView?.postDelayed(
            { scrollToTopIfChanged(id, this) },
            recyclerView?.itemAnimator?.l() ?: 0
        )
    }

    private fun updateEmptyState() {
        // A null adapter counts as having no items, so the empty view is shown.
        val hasItems = adapter?.let { it.itemCount > 0 } ?: false
        emptyView?.setVisible(!hasItems)
    }

    private fun replaceObserver(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        adapterObserver.unregister(oldAdapter)
        adapterObserver.register(newAdapter)
        updateEmptyState()
    }

    private inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        private var registered = false

        override fun onChanged() = updateEmptyState()
        override fun b(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = updateEmptyState()
        override fun d(positionStart: Int, itemCount: Int) = updateEmptyState()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = updateEmptyState()
        override fun f(positionStart: Int, itemCount: Int) = updateEmptyState()

        @Synchronized
        fun register(adapter: RecyclerView.Adapter<*>?) {
            // A single `registered` flag guards both methods, so a second register call without an
            // unregister between them is ignored.
            if (adapter != null && !registered) {
                adapter.C(this)
                registered = true
            }
        }

        @Synchronized
        fun unregister(adapter: RecyclerView.Adapter<*>?) {
            if (adapter != null && registered) {
                adapter.F(this)
                registered = false
            }
        }
    }

    private fun getFirstItemId(view: SmartListWrapperView): Long? {
        // Returns null when there is no recycler view, no adapter or no items. Adapters without
        // stable ids return the library's NO_ID every time, so for them only a change between
        // empty and non-empty counts.
        return if ((view.recyclerView?.adapter?.itemCount ?: 0) > 0) {
            view.recyclerView?.adapter?.getItemId(0)
        } else null
    }

    private fun scrollToTopIfChanged(firstItemId: Long?, view: SmartListWrapperView) {
        val newFirstItemId = getFirstItemId(view)
        if (newFirstItemId != firstItemId) {
            view.recyclerView?.u1(0)
        }
    }
}
