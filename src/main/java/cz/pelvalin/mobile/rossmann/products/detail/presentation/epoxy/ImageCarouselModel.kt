/*
 * Shows product images as a horizontally paging carousel with a page indicator. The holder
 * configures the carousel once per view in bindView: one item per screen, padding from dimension
 * resources, snap-to-page scrolling, and a scroll listener that moves the indicator. bind then
 * only supplies the models and the page count; the listener keeps the indicator position in sync
 * afterwards.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import productbindings.DetailImageCarouselBinding as ImageCarouselBinding
import app.resources.ids.DimenRes
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ImageCarouselModel : EpoxyModelWithHolder<ImageCarouselModel.ImageCarouselHolder>() {

    @EpoxyAttribute
    var images: List<DetailImageModel> = emptyList()

    override fun getDefaultLayout() = LayoutIds.imageCarousel

    override fun bind(holder: ImageCarouselHolder) = with(holder.binding) {
        carousel.setModels(images)
        // The indicator is hidden for zero or one image; three images, for example, show it with
        // three pages.
        pageIndicator.isGone = images.size <= 1
        pageIndicator.pages = images.size
    }

    override fun unbind(holder: ImageCarouselHolder) {
        holder.binding.root.setOnClickListener(null)
    }

    class ImageCarouselHolder : EpoxyHolder() {

        lateinit var binding: ImageCarouselBinding
            private set

        override fun bindView(itemView: View) {
            binding = ImageCarouselBinding.bind(itemView)

            with(binding.carousel) {
                setNumViewsToShowOnScreen(1f)
                setHasFixedSize(true)
                clipToPadding = false
                setPadding(
                    Carousel.Padding.resource(
                        DimenRes.carouselPaddingHorizontal,
                        DimenRes.carouselPaddingTop,
                        DimenRes.carouselPaddingHorizontal,
                        DimenRes.carouselPaddingBottom,
                        DimenRes.carouselItemSpacing
                    )
                )
                // The fling listener must be cleared first, because
                // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if one is
                // already set.
                this.onFlingListener = null

                // Snap scrolling to single items
                PagerSnapHelper().attachToRecyclerView(this)

                addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    // Returns -1 when the layout manager is not a LinearLayoutManager.
                    private fun firstVisiblePosition(view: RecyclerView): Int =
                        (view.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Sync the page indicator once scrolling has stopped
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // With one item per screen and page snapping, the first visible item
                            // is the page that settled, so the indicator is updated only once
                            // scrolling stops.
                            binding.pageIndicator.position = firstVisiblePosition(recyclerView)
                        }
                    }
                })
            }
        }
    }
}
