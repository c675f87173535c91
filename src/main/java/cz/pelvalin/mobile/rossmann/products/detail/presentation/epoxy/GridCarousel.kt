/*
 * An Epoxy Carousel that lays out its items with a four-column GridLayoutManager instead of the
 * default layout manager; @JvmOverloads supplies the constructors needed for XML inflation.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class GridCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Carousel(context, attrs, defStyleAttr) {

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 4)

    private companion object
}
