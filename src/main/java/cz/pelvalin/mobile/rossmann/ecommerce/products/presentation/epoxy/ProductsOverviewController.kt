/*
 * Builds the product overview screen as an Epoxy model list: a search button first, then a header
 * and a horizontal carousel for each shelf that has titled items, and optionally a price
 * annotation at the end. setData stores the shelves and the price flag and requests a rebuild, and
 * buildModels reads only those fields. Clicks reach the constructor callbacks, with the shelf id
 * attached where the callback takes one. Each carousel's visibility callback records the shelf
 * being scrolled, and a bind hook near the end of each shelf checks that record before asking for
 * more items.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.presentation.epoxy

import android.content.Context
import android.view.View
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.view.AnnotationModel
import cz.pelvalin.mobile.view.shelf.Shown
import res.R
import shelf.Shelf
import shelf.ShelfItem
import shelfmodels.ContinuationModel
import shelfmodels.ShelfItemModel

internal typealias OnLongItemClick = (ShelfItem, View) -> Unit
internal typealias OnItemClick = (item: ShelfItem, shelfId: String) -> Unit
internal typealias OnButtonClick = (hasLink: Boolean, shelfId: String) -> Unit
internal typealias OnLoadMore = (shelfId: String) -> Unit
internal typealias OnSearchClick = () -> Unit

internal class ProductsOverviewController(
    context: Context,
    private val onLongItemClick: OnLongItemClick,
    private val onItemClick: OnItemClick,
    private val onHeaderButtonClick: OnButtonClick,
    private val onLoadMore: OnLoadMore,
    private val onSearchClick: OnSearchClick
) : AsyncEpoxyController() {

	private var shelves: List<Shelf> = listOf()
    /**
     * Written by a carousel's visibility callback and read in the load-more hook, so only the
     * shelf last reported visible can trigger loading.
     */
    private var scrolledShelf: Shelf? = null
    private var hasPriceInfoEnabled = false
    /**
     * Pixel sizes are read once at construction; the carousel values are truncated by toInt, while
     * the annotation margin comes from getDimensionPixelSize.
     */
    private val carouselPaddingHorizontal = context.resources.getDimension(R.dimen.carouselPaddingHorizontal).toInt()
    private val carouselPaddingVertical = context.resources.getDimension(R.dimen.carouselPaddingVertical).toInt()
    private val carouselSpacing = context.resources.getDimension(R.dimen.carouselSpacing).toInt()
    private val annotationMarginHorizontal = context.resources.getDimensionPixelSize(R.dimen.annotationMarginHorizontal)

    init {
	    // Epoxy filters models whose id repeats within one build, which is why each id below
	    // combines the shelf id with an item id or a title.
	    setFilterDuplicates(true)
    }

    override fun buildModels() {
        // search button
        SearchButtonModel_()
            .id("search")
            .onItemClick(onSearchClick)
            .addTo(this)

        // shelves
        shelves.forEach { shelf ->
            val items = shelf.items
	            .filter { it.title.isNullOrEmpty().not() }
            val size = items.size

            val itemModels = items.mapIndexed { index, shelfItem ->
                val id = "shelf_item_${shelf.id}_${shelfItem.id}"
                val model = ShelfItemModel()
                    .id(id)
                    .item(shelfItem)
                    .onItemClick { onItemClick(it, shelf.id) }
                    .onLongItemClick(onLongItemClick)

                // listen to scrolling, let the view know we want to load more 3 items ahead
                if (index == (size - PREFETCH_DISTANCE).coerceAtLeast(0)) {
                    // Only the item PREFETCH_DISTANCE from the end gets this hook; with 10 items
                    // that is index 7. With fewer than 3 titled items the first item gets it.
                    model.onBind { _, _, _ ->
                        if (shelfItem.shown == Shown.NOT_SHOWN && shelf.id == scrolledShelf?.id) {
                            // The item is marked SHOWN before onLoadMore is called, so a later
                            // rebind of the same item does not request again.
                            shelfItem.shown = Shown.SHOWN
                            onLoadMore(shelf.id)
                        }
                    }
                }
                return@mapIndexed model
            }

            // A shelf with no titled items gets neither a header nor a carousel.
            if (itemModels.isNotEmpty()) {
                // shelf header
                ShelfHeaderModel_()
                    .id("header_${shelf.id}_${shelf.title}")
                    .title(shelf.title)
                    .showButton(shelf.buttonEnabled)
                    .onButtonClick { onHeaderButtonClick(shelf.buttonEnabled, shelf.id) }
                    .addTo(this)

                // shelf content
                CarouselModel_()
                    .id("shelf_${shelf.id}_${shelf.title}")
                    .onVisibilityChanged { scrolledShelf = shelf }
                    .models(itemModels + ContinuationModel().id("continuation${System.currentTimeMillis()}").loading(shelf.hasMore))
                    .padding(
                        Carousel.Padding(
                            carouselPaddingHorizontal,
                            carouselPaddingVertical,
                            carouselPaddingHorizontal,
                            carouselPaddingVertical,
                            carouselSpacing
                        )
                    )
                    .addTo(this)
            }
        }

        // annotation
        if (hasPriceInfoEnabled) {
            // This is added after every shelf, and only when the last setData call passed true.
            AnnotationModel()
                .id("annotation")
                .marginHorizontal(annotationMarginHorizontal)
                .addTo(this)
        }
    }

    fun setData(shelves: List<Shelf>, hasPriceInfoEnabled: Boolean) {
	    this.shelves = shelves
	    this.hasPriceInfoEnabled = hasPriceInfoEnabled
	    // Each call rebuilds the whole model list from the stored fields.
	    requestModelBuild()
    }

	companion object {
		/**
		 * Distance from the end of a shelf at which the load-more hook is attached.
		 */
		private const val PREFETCH_DISTANCE = 3
	}
}
