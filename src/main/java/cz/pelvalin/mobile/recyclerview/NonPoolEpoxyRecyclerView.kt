/*
 * Epoxy RecyclerView that opts out of Epoxy's shared view pool, so its view holders are not reused
 * by other lists created from the same Context.
 */
package cz.pelvalin.mobile.recyclerview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class NonPoolEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {
    override fun shouldShareViewPoolAcrossContext(): Boolean = false
}
