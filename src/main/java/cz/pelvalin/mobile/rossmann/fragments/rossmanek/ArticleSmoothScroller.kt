package cz.pelvalin.mobile.rossmann.fragments.rossmanek

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A SmoothScroller that scrolls a RecyclerView so that the target element is shown
 * at the very top.
 */
class ArticleSmoothScroller(context: Context) : LinearSmoothScroller(context) {
  /**
   * SNAP_TO_START aligns the target's top edge with the list's top.
   */
  override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
