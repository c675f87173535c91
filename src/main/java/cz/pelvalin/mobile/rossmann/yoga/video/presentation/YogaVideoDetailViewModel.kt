/*
 * Drives a yoga video detail screen: it loads the video detail when created, builds one
 * CategoryPager per related product category and refreshes each pager in the background. The
 * pagers' categories are combined with the live physical cart items into product shelves.
 * viewState merges load status, detail and shelves into one LiveData. Cart edits, paging and
 * analytics calls read or update this shared state from viewModelScope.
 */
package cz.pelvalin.mobile.rossmann.yoga.video.presentation

import app.analytics.AnalyticsHub
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import catalog.model.ProductItem
import app.product2.StoreCatalogSearchUseCase
import app.product3.Category
import app.product2.WholeCatalogSearchUseCase
import app.checkout.CartItemLookup
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.model.CategoryPager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import mapper.mapProducts
import app.util.AsyncResult
import app.util.ViewState
import yoga.YogaVideoDetail
import app.card.TransactionUseCase
import yogaview.YogaVideoDetailViewData

class YogaVideoDetailViewModel(private val moduleId : String,
                               private val videoId : String,
                               private val categoryId: String,
                               observePhysicalCartItems: ObservePhysicalCartItems,
                               private val getYogaVideoDetail: TransactionUseCase,
                               private val loadCategoryByErpId: WholeCatalogSearchUseCase,
                               private val loadCategoryNextPageByErpId: StoreCatalogSearchUseCase,
                               private val insertProductsToCart: InsertProductsToCart,
                               private val getOrderItemByProductId: CartItemLookup,
                               private val updateItemQuantity: UpdateProductQuantity
) : ViewModel() {

    /**
     * Tracks only the load status of the detail; Empty is set at the start of every load, and
     * viewState maps it to Empty, hiding any detail and shelves already held.
     */
    private val loadState = MutableStateFlow<ViewState<Unit>>(ViewState.Empty)

    private val yogaVideoDetail = MutableStateFlow<YogaVideoDetail?>(null)
    private val categoryPagers = MutableStateFlow<List<CategoryPager>>(emptyList())

    val viewState : LiveData<ViewState<YogaVideoDetailViewData>>

    /**
     * flatMapLatest switches to the new pagers whenever the pager list is replaced; an empty list
     * is mapped straight to one empty category list so downstream flows still get a value.
     */
    private val categories = categoryPagers.flatMapLatest { pagers ->
        if (pagers.isEmpty()) flowOf(emptyList<Category>())
        else combine(pagers.map { it.category }) {
            // Pagers whose category is still null are left out, so a shelf appears only after its
            // pager has a category.
            it.toList().filterNotNull()
        }
    }

    /**
     * Recomputed on every category or cart change; for each category, the mapped result with the
     * same erpId becomes its shelf and categories without a match are dropped. If the source
     * completes without emitting, onEmpty supplies an empty list.
     */
    private val shelves = combine(categories, observePhysicalCartItems()) { categories, cartItems ->
        categories.mapNotNull { category ->
            mapProducts(category, cartItems).find {
                it.erpId == category.erpId
            }
        }
    }
        .onEmpty { emit(emptyList()) }

    init {
        // combine emits only after all three flows have a value; Success and SuccessEmpty both
        // produce Success, while Failure and Error keep their message or throwable and still carry
        // the detail and shelves.
        viewState = combine(loadState, yogaVideoDetail, shelves) { loadResponse, details, shelves ->
            when (loadResponse) {
                is ViewState.Success, is ViewState.SuccessEmpty -> ViewState.Success(
                    YogaVideoDetailViewData(
                        details,
                        shelves
                    )
                )
                is ViewState.Failure -> ViewState.Failure(
                    loadResponse.message,
                    YogaVideoDetailViewData(
                        details,
                        shelves
                    )
                )
                is ViewState.Error -> ViewState.Error(
                    loadResponse.throwable,
                    YogaVideoDetailViewData(
                        details,
                        shelves
                    )
                )
                is ViewState.Empty -> ViewState.Empty
            }
        }.asLiveData()

        // Loading starts on construction, so the screen needs no separate trigger for the first
        // load.
        loadYogaVideoDetail()
    }

    fun trackVideoDetailAction() {
        // Sends the videoStart event; nothing is sent while no detail has been loaded.
        yogaVideoDetail.value?.let { detail ->
            AnalyticsHub.trackEvent(Events.Yoga.videoStart(detail.title, detail.youtubeVideoCode))
        }
    }

    fun trackVideoDetailView() {
        // Sends the videoComplete event, with the same null check on the detail.
        yogaVideoDetail.value?.let { detail ->
            AnalyticsHub.trackEvent(Events.Yoga.videoComplete(detail.title, detail.youtubeVideoCode))
        }
    }

    fun updateItemQuantity(productItem: ProductItem, quantity: Int) {
        viewModelScope.launch {
            // Looks up the cart item for the product; if the product is not in the cart, no
            // quantity update is made.
            getOrderItemByProductId.findCartItem(productItem.id)?.let {
                updateItemQuantity.updateQuantity(it.id, quantity)
            }
        }
    }

    fun addProductToCart(productItem: ProductItem) {
        viewModelScope.launch {
            insertProductsToCart.invoke(productItem.id)
        }
    }

    fun loadNextProductsForCategory(categoryErpId: String) {
        viewModelScope.launch {
            // Only the pager with a matching erpId loads its next page; an unknown erpId is
            // ignored.
            categoryPagers.value.find { it.categoryErpId == categoryErpId }?.loadNextPage()
        }
    }

    fun loadYogaVideoDetail() {
        viewModelScope.launch {
            loadState.value = ViewState.Empty
            val result = getYogaVideoDetail.getTransaction(moduleId, categoryId, videoId).also {
                if(it is AsyncResult.Success) {
                    val detail = it.unwrap()
                    yogaVideoDetail.value = detail
                    // Replacing the pager list restarts the categories flow; each refresh runs in
                    // its own coroutine so the load does not wait for products. A missing
                    // relatedContent or category list gives no pagers.
                    categoryPagers.value = detail.relatedContent?.relatedProdCategories?.map { category ->
                        CategoryPager(category, loadCategoryByErpId, loadCategoryNextPageByErpId).also { pager ->
                            viewModelScope.launch { pager.refresh() }
                        }
                    }.orEmpty()
                }
            }
            // Maps the detail result to a Unit result; any data present becomes Unit, otherwise
            // the data stays null.
            val loadResult = when (result) {
                is AsyncResult.Success -> AsyncResult.success(Unit)
                is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.let { })
                is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.let { })
            }
            // A successful load carries no data of its own, so it becomes SuccessEmpty
            loadState.value = when (loadResult) {
                is AsyncResult.Success -> ViewState.SuccessEmpty()
                is AsyncResult.Failure -> ViewState.Failure(loadResult.message, loadResult.data)
                is AsyncResult.Error -> ViewState.Error(loadResult.throwable, loadResult.data)
            }
        }
    }

}
