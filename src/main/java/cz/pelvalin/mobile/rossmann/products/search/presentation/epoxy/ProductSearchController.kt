/*
 * Builds the Epoxy model list for the product search screen from one SearchState, with a different
 * layout for each state variant. setData stores the state and schedules a rebuild; buildModels
 * then dispatches to a show method, which adds full-width headers, horizontal producer and
 * category shelves, a divider and product rows, in that order. Lists loaded in pages get bound
 * listeners that call the matching next-page lambda when the last loaded item is bound, and lists
 * marked complete get none. Every user action is forwarded to a constructor lambda, and the only
 * state held is the last SearchState.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import catalog.model.ProductItem
import kotlinx.coroutines.CoroutineScope
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.rossmann.products.search.presentation.SearchState
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ProductItemModelBuilderImpl
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfCarouselModel
import app.search.domain.Producer
import app.product3.ProductCategory2
import app.util.PartialList

class ProductSearchController(
    private val scope: CoroutineScope,
    private val onShelfScrollListener: () -> Unit,
    private val onProductClick: (ProductItem) -> Unit,
    private val onProductLongClick: (ProductItem, View) -> Unit,
    private val onProducerClick: (Producer) -> Unit,
    private val onCategoryClick: (ProductCategory2) -> Unit,
    private val onAddToBasketClickListener: (ProductItem) -> Unit,
    private val onQuantityChangeListener: (ProductItem, Int) -> Unit,
    private val onSearchHistoryItemClick: (String) -> Unit,
    private val onSearchHistoryClearClick: () -> Unit,
    private val loadProductsNextPage: () -> Unit,
    private val loadProducersNextPage: () -> Unit,
    private val loadCategoriesNextPage: () -> Unit
) : AsyncEpoxyController() {

    /**
     * Assigned only in setData; buildModels reads it, so a build before the first setData fails on
     * the uninitialized lateinit property.
     */
    private lateinit var productSearchVo: SearchState

    /**
     * Wraps all categories in one carousel with a fixed item ID, so rebuilds update the same
     * shelf. When fixedSize is false, each chip gets a bound listener: with 20 categories, binding
     * position 19 gives 19 + 1 == 20 and requests the next categories page.
     */
    private fun addCategories(categories: List<ProductCategory2>, fixedSize: Boolean) {
        val total = categories.size
        add(
            ShelfCarouselModel().apply {
                setItemId("categories")
                setHasFixedSize(true)
                // Appending the index to the category ID keeps model IDs distinct even when the
                // same category appears twice in the list.
                setModels(categories.mapIndexed { index, category ->
                    CategoryChipEpoxyModel()
                        .setId("category_${category.id}-$index")
                        .setCategory(category)
                        .setOnCategoryClickListener(onCategoryClick)
                        .apply {
                            if (!fixedSize) {
                                this.setOnModelBoundListener { _, _, position ->
                                    if (position + 1 == total) loadCategoriesNextPage.invoke()
                                }
                            }
                        }
                })
                setShelfScrollListener { onShelfScrollListener() }
                setPadding(carouselPadding)
            }
        )
    }

    /**
     * Same shelf structure as addCategories, but for producers and paged through
     * loadProducersNextPage; this carousel is not marked as fixed size.
     */
    private fun addProducers(producers: List<Producer>, fixedSize: Boolean) {
        val total = producers.size
        add(
            ShelfCarouselModel().apply {
                setItemId("producers")
                setHasFixedSize(false)
                setModels(producers.mapIndexed { index, producer ->
                    ProducerChipEpoxyModel()
                        .setId("producer_${producer.id}-$index")
                        .setProducer(producer)
                        .setOnProducerClick(onProducerClick)
                        .apply {
                            if (!fixedSize) {
                                this.onBind { _, _, position ->
                                    if (position + 1 == total) loadProducersNextPage.invoke()
                                }
                            }
                        }
                })
                setShelfScrollListener { onShelfScrollListener() }
                setPadding(carouselPadding)
            }
        )
    }

    /**
     * Adds each product as its own top-level row rather than a shelf. total and complete are
     * captured once from products.size and products.isComplete, so every row's listener compares
     * against the size as built; a complete list attaches no paging listener.
     */
    private fun addProducts(products: PartialList<ProductItem>) {
        val total = products.size
        val complete = products.isComplete
        products.data.forEachIndexed { index, product ->
            add(
                ProductItemModelBuilderImpl()
                    .apply {
                        setItemId("product_${product.id}-$index")
                        setMatchParentWidth(true)
                        setProductItem(product)
                        setItemAction(onProductClick)
                        setClickListener(onProductLongClick)
                        setItemListener(this@ProductSearchController.onAddToBasketClickListener)
                        setPositionListener(this@ProductSearchController.onQuantityChangeListener)
                        setScope(scope)

                        // Request the next page once the last loaded item gets bound
                        if (!complete) {
                            setBoundListener { _, _, position ->
                                if (position + 1 == total) loadProductsNextPage.invoke()
                            }
                        }
                    }
            )
        }
    }

    /**
     * Used when a search finds nothing: an empty-result banner with the query, a recommended
     * header, then the recommended items. Each list is wrapped as complete, so none of these
     * models request further pages.
     */
    private fun showEmptySearchResultsWithRecommendations(suggestions: SearchState.Suggestions) {
        // Returning totalSpanCount makes the banner fill a whole row in a multi-column grid; the
        // other headers and dividers use the same override.
        add(
            ViewEmptySearchResultEpoxyModel()
                .setId("emptySearchResult")
                .setQuery(suggestions.query)
                .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        )

        add(
            SearchRecommendedHeaderEpoxyModel()
                .setId("searchRecommendedHeader")
                .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        )

        showProducersCategoriesAndProducts(
            products = PartialList(suggestions.recommendedProducts, isComplete = true),
            producers = PartialList(suggestions.recommendedProducers, isComplete = true),
            categories = PartialList(suggestions.recommendedCategories, isComplete = true)
        )
    }

    /**
     * Shared by search results and suggestions. Producers come first, then categories, an optional
     * divider, then products; an empty list adds nothing, so when all three are empty no models
     * are added here.
     */
    private fun showProducersCategoriesAndProducts(
        products: PartialList<ProductItem>,
        producers: PartialList<Producer>,
        categories: PartialList<ProductCategory2>
    ) {
        val haveProducts = products.data.isNotEmpty()
        val haveProducers = producers.data.isNotEmpty()
        val haveCategories = categories.data.isNotEmpty()

        if (haveProducers) {
            addProducers(producers.data, producers.isComplete)
        }
        if (haveCategories) {
            addCategories(categories.data, categories.isComplete)
        }
        // The divider separates the shelves from the products, so it is added only when products
        // and at least one shelf are both present.
        if (haveProducts && (haveCategories || haveProducers)) {
            add(
                HorizontalDividerEpoxyModel()
                    .setId("horizontalDivider")
                    .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .setOnModelBoundListener { _, diff, _ ->
                        val list = diff.binding.view
                        val params = list.layoutParams as ViewGroup.MarginLayoutParams
                        with(diff.binding.root) {
                            // Gives the divider 5dp top and bottom margins. applyDimension
                            // multiplies by screen density, so at density 2.0 each margin is 10
                            // px; toInt truncates any fraction.
                            params.setMargins(
                                0,
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt(),
                                0,
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
                            )
                            // Reassigning layoutParams is what makes the view apply the changed
                            // margins.
                            list.layoutParams = params
                        }
                    }
            )
        }
        addProducts(products)
    }

    /**
     * With no query, only the recommended header and non-paging producer and category shelves are
     * shown, with no product rows.
     */
    private fun showRecommendations(recommendations: SearchState.Recommendations) {
        add(
            SearchRecommendedHeaderEpoxyModel()
                .setId("searchRecommendedHeader")
                .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        )
        if (recommendations.recommendedProducers.isNotEmpty()) {
            addProducers(recommendations.recommendedProducers, true)
        }
        if (recommendations.recommendedCategories.isNotEmpty()) {
            addCategories(recommendations.recommendedCategories, true)
        }
    }

    /**
     * Adds a header with a clear-all action and a 5dp bottom margin, then one full-width row and
     * one divider for each history entry, in list order.
     */
    private fun showSearchHistory(history: SearchState.SearchHistory) {
        add(
            SearchHistoryHeaderEpoxyModel()
                .setId("searchHistoryHeader")
                .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .setOnSearchHistoryClearClick { onSearchHistoryClearClick.invoke() }
                .onBind { _, diff, _ ->
                    val root = diff.binding.root
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    with(diff.binding.root) {
                        params.setMargins(
                            0,
                            0,
                            0,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
                        )
                        root.layoutParams = params
                    }
                }
        )
        history.searchHistory.forEachIndexed { index, historyItem ->
            add(
                SearchHistoryItemEpoxyModel()
                    .setId(historyItem)
                    .setTitle(historyItem)
                    .setOnTitleClickListener { onSearchHistoryItemClick(it) }
                    .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            )
            // Divider IDs carry the index, so each entry's divider has a distinct ID.
            add(
                HorizontalDividerEpoxyModel()
                    .setId("horizontalDivider_$index")
                    .setSpanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            )
        }
    }

    private fun showSearchResults(results: SearchState.SearchResults) {
        showProducersCategoriesAndProducts(
            products = results.products,
            producers = results.producers,
            categories = results.categories
        )
    }

    /**
     * AsyncEpoxyController may run this off the main thread; it reads the stored state once and
     * builds the whole list from that snapshot.
     */
    override fun buildModels() {
        when (val vo = productSearchVo) {
            is SearchState.SearchResults -> showSearchResults(vo)

            is SearchState.Suggestions -> showEmptySearchResultsWithRecommendations(vo)

            is SearchState.Recommendations -> showRecommendations(vo)

            is SearchState.SearchHistory -> showSearchHistory(vo)
        }
    }

    /**
     * Every state change replaces the whole model list, and Epoxy diffs the new build against the
     * previous one by model ID.
     */
    fun setData(productSearchVo: SearchState) {
        this.productSearchVo = productSearchVo
        requestModelBuild()
    }

    /**
     * A getter, not a stored value, so each shelf receives a newly created Padding built from dp
     * values.
     */
    private val carouselPadding: Carousel.Padding
        get() = Carousel.Padding
            .dp(5, 10)
}
