/*
 * A RecyclerView divider, vertical by default, whose drawable is inset at its sides by dimension
 * resources.
 */
package app.map.cluster

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

internal class InsetDividerDecoration(
    context: Context,
    @DimenRes insetStart: Int = R.dimen.cluster_divider_inset,
    @DimenRes insetEnd: Int = R.dimen.cluster_divider_inset,
    orientation: Int = DividerItemDecoration.VERTICAL,
) : DividerItemDecoration(context, orientation) {

    init {
        // The cast throws unless the drawable is a LayerDrawable; only layer 0 is inset, left by
        // insetStart and right by insetEnd in pixels.
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.inset_divider) as LayerDrawable
        dividerDrawable.setLayerInset(
            0,
            context.resources.getDimensionPixelOffset(insetStart),
            0,
            context.resources.getDimensionPixelOffset(insetEnd),
            0
        )

        setDrawable(dividerDrawable)
    }
}
