/*
 * Wraps a RecyclerView, an optional SwipeRefreshLayout and an optional empty view found by id
 * among its children, showing the empty view while the adapter has no items. Setting adapter hands
 * it to the RecyclerView and moves one shared AdapterObserver onto it, and each observer callback
 * recomputes empty-view visibility. Attaching sets refresh colours and a new LinearLayoutManager
 * and registers the observer. Detaching clears the RecyclerView's adapter and unregisters the
 * observer.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import resources.ColorResources
import resources.ViewIds

@Suppress("MemberVisibilityCanBePrivate")
class SmartListWrapperView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val observer = AdapterObserver()

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            // The old adapter is kept so the observer can be removed from it before moving to the
            // new one.
            val oldValue = field
            field = value
            recyclerView?.adapter = value

            replaceAdapterObserver(oldValue, value)
        }

    /**
     * Looked up lazily and cached on first read, so reading before the children exist caches null.
     */
    val swipeRefreshLayout: SwipeRefreshLayout? by lazy { findViewById(ViewIds.vSwipeRefreshLayout) }

    val recyclerView: RecyclerView? by lazy { findViewById(ViewIds.vRecyclerView) }

    val emptyView: View? by lazy { findViewById(ViewIds.vEmptyView) }

    private fun replaceAdapterObserver(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        observer.unregisterAdapter(oldAdapter)
        observer.registerAdapter(newAdapter)

        updateEmptyView()
    }

    private fun updateEmptyView() {
        // A null adapter counts as empty, so the empty view is shown.
        val hasItems = adapter?.itemCount?.let { it > 0 } ?: false
        emptyView?.visibility = if (hasItems) GONE else VISIBLE
    }

    /**
     * Id of the item at position 0 in the RecyclerView's adapter, or null when there is no adapter
     * or it is empty.
     */
    private fun getFirstItemId(): Long? = with(recyclerView) { if (this?.adapter?.itemCount ?: 0 > 0) this?.adapter?.getItemId(0) else null }

    // Scrolls to the top once the item animations finish, if the first item has changed meanwhile
    /** Shows the list, or the empty view while the list has no items. */
    fun showContent() = updateEmptyView()

    /**
     * Records the first item's id now and compares it after the item animator's move duration, or
     * at once if there is none. The list jumps to position 0 only if the first item differs, e.g.
     * [A,B] becoming [C,A,B] compares A with C and scrolls.
     */
    fun scheduleScrollToTop() {
        val firstItemId = getFirstItemId()

        recyclerView?.apply {
            postDelayed({
                if (getFirstItemId() != firstItemId) {
                    recyclerView?.scrollToPosition(0)
                }
            }, recyclerView?.itemAnimator?.moveDuration ?: 0L)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(context, ColorResources.swipeRefreshColor))

        // Each attach installs a new layout manager, replacing any earlier one.
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
        }
        with(recyclerView) {
            if (this?.adapter != adapter) {
                this?.adapter = adapter
            }
        }

        // Does nothing if the observer is already registered, so a setter call before attaching
        // does not register it twice.
        observer.registerAdapter(adapter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Only the RecyclerView loses the adapter; the wrapper's adapter property is kept.
        recyclerView?.adapter = null

        observer.unregisterAdapter(adapter)
    }

    private inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Records only whether the observer is registered, not with which adapter; register and
         * unregister use it to skip repeat calls.
         */
        private var registered = false

        override fun onChanged() {
            updateEmptyView()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            updateEmptyView()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            updateEmptyView()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyView()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            updateEmptyView()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyView()
        }

        /**
         * Null adapters are ignored, and a second register with no unregister between does
         * nothing.
         */
        @Synchronized
        fun registerAdapter(adapter: RecyclerView.Adapter<*>?) {
            adapter?.let {
                if (!registered) {
                    it.registerAdapterDataObserver(this)

                    registered = true
                }
            }
        }

        @Synchronized
        fun unregisterAdapter(adapter: RecyclerView.Adapter<*>?) {
            adapter?.let {
                if (registered) {
                    it.unregisterAdapterDataObserver(this)

                    registered = false
                }
            }
        }
    }
}
