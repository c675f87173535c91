package app.ui

import android.view.ViewGroup
import android.widget.FrameLayout

object MatchParentLayoutParams {
    /**
     * Creates FrameLayout.LayoutParams with match_parent width and height.
     * Useful for programmatically creating views that should fill their parent container.
     */
    fun createMatchParams(): FrameLayout.LayoutParams = buildMatchParams()

    private fun buildMatchParams(): FrameLayout.LayoutParams
    {
        // Each call builds a new instance, so callers can change margins or gravity without
        // affecting other views.
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}
