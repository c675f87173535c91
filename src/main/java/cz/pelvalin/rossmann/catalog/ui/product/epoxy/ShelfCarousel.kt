/*
 * Horizontal Epoxy carousel for a shelf. It keeps its own view pool, turns off snapping, and
 * invokes shelfScrollListener on scroll callbacks whose vertical delta is zero.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class ShelfCarousel(context: Context) : Carousel(context) {

    override fun shouldShareViewPoolAcrossContext(): Boolean = false

    override fun getSnapHelperFactory(): SnapHelperFactory? = null

    fun setIsNestedScrollingEnabled(enabled: Boolean) {
        isNestedScrollingEnabled = enabled
    }

    var shelfScrollListener: (() -> Unit)? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // RecyclerView also reports onScrolled with 0 and 0 after layout changes, so the
            // listener can fire without a user scroll.
            if (dy == 0) {
                // scrolled horizontally
                shelfScrollListener?.invoke()
            }
        }
    }

    init {
        super.addOnScrollListener(scrollListener)
    }
}
