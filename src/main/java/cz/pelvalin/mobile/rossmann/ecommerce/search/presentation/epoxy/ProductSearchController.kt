/*
 * Builds the search results list: a producers carousel, a categories carousel, a full-width
 * divider when either carousel is shown, then one row per product. setData replaces all three
 * paged results and requests an asynchronous rebuild. Paging works through onBind hooks that call
 * the matching load callback once the bound position reaches the result's totalCount. These hooks
 * are attached only while that result is not complete.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.epoxy

import android.view.View
import bd.CategoryItem
import bd.ProducerItem
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.rossmann.ecommerce.products.presentation.epoxy.CarouselModel_
import kotlinx.coroutines.CoroutineScope
import wc.PagedResult
import yf.ShelfItem

class ProductSearchController(
    private val scope: CoroutineScope,
    private val onProductClick: (ShelfItem) -> Unit,
    private val onProductLongClick: (ShelfItem, View) -> Unit,
    private val onProducerClick: (ProducerItem) -> Unit,
    private val onCategoryClick: (CategoryItem) -> Unit,
    private val onAddToBasketClickListener: (ShelfItem) -> Unit,
    private val onQuantityChangeListener: (ShelfItem, Int) -> Unit,
    private val loadProductsNextPage: () -> Unit,
    private val loadProducersNextPage: () -> Unit,
    private val loadCategoriesNextPage: () -> Unit
) : AsyncEpoxyController() {

    init {
        // Duplicate ids are filtered. Each id includes the item's index, so the same item id at
        // two positions stays distinct, for example "category_7-0" and "category_7-3".
        setFilterDuplicates(true)
    }

    /**
     * These start as empty results until setData supplies data, so a build before that adds only
     * nothing or the product loop over no items.
     */
    private var products = PagedResult<ShelfItem>()
    private var producers = PagedResult<ProducerItem>()
    private var categories = PagedResult<CategoryItem>()

    private fun addCategories() {
        val count = categories.totalCount
        val isComplete = categories.isComplete
        add(CarouselModel_().apply {
            id("categories")
            hasFixedSize(true)
            models(
                categories.items.mapIndexed { index, item ->
                    CategoryChipModel_().apply {
                        // The index suffix keeps ids unique even if a page repeats a category id.
                        id("category_${item.id}-$index")
                        category(item)
                        onClick { _ -> onCategoryClick(item) }
                        // Complete results get no onBind hook, so no further page is requested.
                        if (!isComplete) {
                            onBind { _, _, position ->
                                if (position + 1 == count) {
                                    loadCategoriesNextPage()
                                }
                            }
                        }
                    }
                }
            )
            padding(getCarouselPadding())
        })
    }

    private fun addProducers() {
        val count = producers.totalCount
        val isComplete = producers.isComplete
        add(CarouselModel_().apply {
            id("producers")
            hasFixedSize(false)
            models(
                producers.items.mapIndexed { index, item ->
                    ProducerChipModel_().apply {
                        // Same id scheme as categories, so duplicated producer ids do not collide.
                        id("producer_${item.id}-$index")
                        producer(item)
                        onItemClickListener { _ -> onProducerClick(item) }
                        if (!isComplete) {
                            // Only the carousel's own position is compared, against the producers'
                            // totalCount.
                            onBind { _, _, position ->
                                if (position + 1 == count) {
                                    loadProducersNextPage()
                                }
                            }
                        }
                    }
                }
            )
            padding(getCarouselPadding())
        })
    }

    private fun addProducts() {
        val count = products.totalCount
        val isComplete = products.isComplete
        products.items.forEachIndexed { i, item ->
            add(SearchItemModel_().apply {
                // Each product is its own top-level model, not a carousel item.
                id("product_${item.id}-$i")
                item(item)
                onItemClick(onProductClick)
                onLongItemClick(onProductLongClick)
                onAddToBasketClick(onAddToBasketClickListener)
                onQuantityChange(onQuantityChangeListener)
                // The controller's scope is handed to every row model.
                scope(scope)
                if (!isComplete) {
                    // The position given here is the row's adapter position, compared with the
                    // products' totalCount.
                    onBind { _, _, position ->
                        if (position + 1 == count) {
                            loadProductsNextPage()
                        }
                    }
                }
            })
        }
    }

    /**
     * Both carousels use this, so their padding stays identical.
     */
    private fun getCarouselPadding() = Carousel.Padding.a(5, 5, 5, 5, 10)

    override fun buildModels() {
        // Emptiness is judged on the loaded items, not on totalCount.
        val producersEmpty = producers.items.isEmpty()
        val categoriesEmpty = categories.items.isEmpty()
        if (!producersEmpty) {
            addProducers()
        }
        if (!categoriesEmpty) {
            addCategories()
        }
        // The divider appears only when at least one carousel was added above it.
        if (!producersEmpty || !categoriesEmpty) {
            add(HorizontalDividerModel_().apply {
                id("horizontalDivider")
                // Returning totalSpanCount makes the divider take a whole row in a grid layout.
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            })
        }
        // Products are always added last, after any carousels and the divider.
        addProducts()
    }

    fun setData(
        products: PagedResult<ShelfItem>,
        producers: PagedResult<ProducerItem>,
        categories: PagedResult<CategoryItem>
    ) {
        this.products = products
        this.producers = producers
        this.categories = categories
        // The fields are replaced before the build is requested, so buildModels reads all three
        // new results together.
        requestModelBuild()
    }

}
