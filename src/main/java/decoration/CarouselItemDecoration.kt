package decoration

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Insets the first card from the start and the last card from the end by half of the space the card
 * leaves free, so that the snap helper can bring each of them to the middle of the carousel.
 */
class CarouselItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Before the carousel has its width (laid out while hidden), the offsets are worked out again after its next layout.
        if (parent.width == 0) return parent.doOnNextLayout { (it as RecyclerView).invalidateItemDecorations() }
        val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: view.measuredWidth.takeIf { it > 0 } ?: measureItemWidth(view, parent)
        val sideSpace = ((parent.width - itemWidth) / 2).coerceAtLeast(0)
        if (position == 0) outRect.left = sideSpace
        if (position == state.itemCount - 1) outRect.right = sideSpace
    }

    private fun measureItemWidth(view: View, parent: RecyclerView): Int {
        val widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
            parent.width, parent.paddingLeft + parent.paddingRight, view.layoutParams.width,
            parent.layoutManager?.canScrollHorizontally() == true
        )
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredWidth
    }
}
