/*
 * Builds the Epoxy model list for the products overview: a search button first, then, for each
 * shelf, a header and a horizontal carousel of its products followed by a continuation item.
 * setData stores the shelves and asks for a rebuild, and buildModels reads them back. Paging is
 * driven by two pieces of shared state. One is scrolledShelf, which a carousel's scroll listener
 * sets. The other is each ProductItem's shown flag, which a visibility listener flips before
 * calling onLoadMore. So a shelf requests its next page only after the user has scrolled that
 * shelf and an item near its end has become visible.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy

import android.content.Context
import android.view.View
import catalog.model.ProductItem
import catalog.model.Shelf
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.view.shelf.Shown
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ContinuationModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfCarouselModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfItemModel
import design.DimenRes

class ProductsOverviewController(
    context: Context,
    private val onLongItemClick: ((ProductItem, View) -> Unit),
    private val onItemClick: ((ProductItem, String) -> Unit),
    private val onHeaderButtonClick: ((Boolean, String) -> Unit),
    private val onLoadMore: ((String) -> Unit),
    private val onSearchClick: (() -> Unit)
) : AsyncEpoxyController() {

    /**
     * This list is replaced wholesale by setData; until the first call it is empty, and only the
     * search button is built.
     */
    private var shelves: List<Shelf> = emptyList()
    private val carouselPaddingHorizontal: Int
    private val carouselPaddingVertical: Int
    private val carouselSpacing: Int
    /**
     * Stays null until a carousel is scrolled, so no shelf can trigger onLoadMore before then.
     */
    private var scrolledShelf: Shelf? = null

    init {
        // With this on, Epoxy drops any model whose id repeats one already added, so if two
        // shelves share both erpId and name, only the first header and carousel are kept.
        setFilterDuplicates(true)
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        carouselPaddingHorizontal = context.resources.getDimension(DimenRes.carouselPaddingHorizontal).toInt()
        carouselPaddingVertical = context.resources.getDimension(DimenRes.carouselPaddingVertical).toInt()
        carouselSpacing = context.resources.getDimension(DimenRes.carouselSpacing).toInt()
    }

    override fun buildModels() {
        val search = SearchButtonEpoxyModel()
        search.identify("search")
        search.onSearchClick(onSearchClick)
        add(search)
        // Products without an image URL are dropped before indexing, so the prefetch index is
        // counted on the filtered list.
        shelves.forEach { shelf ->
            val products = shelf.products.filter { !it.imageUrl.isNullOrEmpty() }

            val carouselModels = products.mapIndexed { index, item ->
                val carouselModel = ShelfItemModel()
                    .setItemId("shelf_item_${shelf.erpId}_${item.id}")
                    .setProductItem(item)
                    .setItemAction {
                        // The shelf's erpId is passed along so the click handler knows which shelf
                        // the product came from.
                        onItemClick.invoke(it, shelf.erpId)
                    }
                    .setClickListener(onLongItemClick)
                // Loads the next page once an item near the end of the scrolled shelf becomes visible
                if (index == (products.size - PREFETCH_DISTANCE).coerceAtLeast(0)) {
                    // Only one item gets the listener. With 10 products, index 7 (10 - 3) does.
                    // With fewer than 3 products the first item gets it.
                    carouselModel.setVisibilityStateListener { _, _, _ ->
                        if (item.shown == Shown.NOT_SHOWN && shelf.erpId == scrolledShelf?.erpId) {
                            // Setting shown before calling onLoadMore keeps later visibility
                            // events for the same item from requesting the page again. The flag
                            // lives on the ProductItem itself, so it persists across rebuilds as
                            // long as the same objects are passed in.
                            item.shown = Shown.SHOWN
                            onLoadMore.invoke(shelf.erpId)
                        }
                    }
                }
                return@mapIndexed carouselModel
            }

            // A shelf with no displayable products gets neither a header nor a carousel.
            if (carouselModels.isEmpty()) {
                return@forEach
            }

            val header = ShelfHeaderModel()
            header.identify("header_${shelf.erpId}_${shelf.name}")
            header.title(shelf.name)
            header.hasChild(shelf.hasChild)
            // The first argument is the inverse of hasChild, so a shelf with children reports
            // false.
            header.onClick { onHeaderButtonClick.invoke(!shelf.hasChild, shelf.erpId) }
            add(header)

            val continuationModel = ContinuationModel()
            // The timestamp makes the description differ on every build, so this continuation
            // model never equals the one from the previous build.
            continuationModel.setDescription("continuation${System.currentTimeMillis()}")
            // The trailing item shows its loading state only while the shelf has another page.
            continuationModel.loading = shelf.hasNextPage
            val carousel = ShelfCarouselModel()
            carousel.setItemId("shelf_${shelf.erpId}_${shelf.name}")
            carousel.setShelfScrollListener {
                scrolledShelf = shelf
            }
            // The continuation model is appended last, so it sits after the final product.
            carousel.setModels(carouselModels + continuationModel)
            // Carousel.Padding takes left, top, right, bottom and item spacing, so the horizontal
            // value is used on both sides.
            carousel.setPadding(
                Carousel.Padding(
                    carouselPaddingHorizontal,
                    carouselPaddingVertical,
                    carouselPaddingHorizontal,
                    carouselPaddingVertical,
                    carouselSpacing
                )
            )
            add(carousel)
        }
    }

    /**
     * requestModelBuild schedules buildModels rather than running it inline, and
     * AsyncEpoxyController builds the models off the main thread.
     */
    fun setData(shelves: List<Shelf>) {
        this.shelves = shelves
        requestModelBuild()
    }

    companion object {
        private const val PREFETCH_DISTANCE = 3
    }
}
