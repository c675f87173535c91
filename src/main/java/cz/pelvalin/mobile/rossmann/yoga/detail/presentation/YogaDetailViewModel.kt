/*
 * Loads a yoga detail card for moduleId and builds one CategoryPager per related product category,
 * then exposes a single LiveData view state. Data flows from loadYogaDetail into yogaDetail and
 * categoryPagers. The pagers' category flows are flattened into categories, joined with the
 * physical cart items into shelves, and finally merged with detailState into viewState. Cart
 * actions run as fire-and-forget coroutines, and their effects return only through the observed
 * cart items.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.card.CardLookupUseCase
import catalog.model.ProductItem
import catalog.model.Shelf
import app.product3.Category
import app.checkout.CartItemLookup
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.products.model.CategoryPager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.mapProducts
import app.product2.StoreCatalogSearchUseCase
import app.product2.WholeCatalogSearchUseCase
import app.yoga.YogaDetailVo
import app.util.AsyncResult
import app.util.ViewState
import yoga.YogaDetail

class YogaDetailViewModel(
    private val moduleId: String,
    observePhysicalCartItems: ObservePhysicalCartItems,
    private val getYogaDetail: CardLookupUseCase,
    private val loadCategoryByErpId: WholeCatalogSearchUseCase,
    private val loadCategoryNextPageByErpId: StoreCatalogSearchUseCase,
    private val insertProductsToCart: InsertProductsToCart,
    private val getOrderItemByProductId: CartItemLookup,
    private val updateItemQuantity: UpdateProductQuantity
) : ViewModel() {

    /**
     * Holds only the load status, not the payload. loadYogaDetail resets it to Empty before each
     * fetch.
     */
    private val detailState = MutableStateFlow<ViewState<Unit>>(ViewState.Empty)

    private val yogaDetail: MutableStateFlow<YogaDetail?> = MutableStateFlow(null)

    private val categoryPagers: MutableStateFlow<List<CategoryPager>> = MutableStateFlow(listOf())

    /**
     * flatMapLatest drops the old combine whenever the pager list is replaced, so stale pagers
     * stop feeding shelves. Null categories are filtered out, so a list of three pagers can emit
     * fewer than three categories.
     */
    private val categories = categoryPagers.flatMapLatest { pagerList ->
            val categoryFlows = pagerList.map { it.category }.toTypedArray()
            // An empty list is emitted explicitly so that shelves still receives a value when
            // there are no related categories.
            if (categoryFlows.isEmpty()) flowOf(emptyList<Category>())
            else combine(*categoryFlows) { categories ->
                categories.asList().filterNotNull()
            }
        }

    // For each loaded category, keep the shelf whose erpId matches the category.
    private val shelves = combine(categories, observePhysicalCartItems()) { categories, items ->
        categories.mapNotNull { category ->
            mapProducts(category, items).find { it.erpId == category.erpId }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Empty stays Empty even when shelves already hold data. Error and Failure keep the current
     * detail and shelves next to the problem. SuccessEmpty, which loadYogaDetail sets, is shown as
     * Success with the combined content.
     */
    private val viewState: LiveData<ViewState<YogaDetailVo>> = combine(detailState, yogaDetail, shelves) {
        detailState, yogaDetail, shelves ->
        when (detailState) {
            ViewState.Empty -> ViewState.Empty
            is ViewState.Error -> ViewState.Error(
                detailState.throwable,
                YogaDetailVo(
                    yogaDetail,
                    shelves = shelves
                )
            )
            is ViewState.Failure -> ViewState.Failure(
                detailState.message,
                YogaDetailVo(
                    yogaDetail,
                    shelves = shelves
                )
            )
            is ViewState.SuccessEmpty,
            is ViewState.Success,
            -> ViewState.Success(
                YogaDetailVo(
                    yogaDetail,
                    shelves = shelves
                )
            )
        }
    }.asLiveData()

    /**
     * Constructing the ViewModel starts the fetch immediately; loadYogaDetail can be called again
     * to retry.
     */
    init {
        loadYogaDetail()
    }

    /**
     * The launch does not wait for or report a result. An inserted product shows up in the shelves
     * only through observePhysicalCartItems.
     */
    fun addProductToCart(productItem: ProductItem) {
        viewModelScope.launch {
            insertProductsToCart.invoke(productItem.id)
        }
    }

    fun getViewState() = viewState

    /**
     * Does nothing when no pager has the given categoryErpId.
     */
    fun loadNextProductsForCategory(categoryErpId: String) {
        viewModelScope.launch {
            categoryPagers.value.find { it.categoryErpId == categoryErpId }?.loadNextPage()
        }
    }

    /**
     * On a non-success result, yogaDetail and categoryPagers keep their previous values, so an
     * earlier successful load stays visible under the Error or Failure state.
     */
    fun loadYogaDetail() {
        viewModelScope.launch {
            detailState.value = ViewState.Empty
            val result = getYogaDetail.getCard(moduleId)
            if (result is AsyncResult.Success<YogaDetail>) {
                yogaDetail.value = result.unwrap()
                // A missing relatedContent or category list yields an empty list, which replaces
                // any earlier pagers. Each new pager is refreshed in its own coroutine, so one
                // slow category does not block the others or the status update below.
                categoryPagers.value = result.unwrap().relatedContent?.relatedProdCategories?.map {
                    CategoryPager(
                        it,
                        loadCategoryByErpId,
                        loadCategoryNextPageByErpId
                    ).also { viewModelScope.launch { it.refresh() } }
                } ?: listOf()
            }

            // The payload is dropped so the result fits ViewState<Unit>; the detail itself
            // lives in yogaDetail.
            detailState.value = when (val mappedResult = result) {
                is AsyncResult.Success<*> -> ViewState.SuccessEmpty()
                is AsyncResult.Failure<*> -> with(mappedResult) {
                    ViewState.Failure<Unit>(
                        message,
                        null
                    )
                }
                is AsyncResult.Error<*> -> with(mappedResult) { ViewState.Error<Unit>(throwable, null) }
            }
        }
    }

    /**
     * If the product has no cart item, nothing changes. The quantity is passed on without any
     * range check here.
     */
    fun updateItemQuantity(productItem: ProductItem, quantity: Int) {
        viewModelScope.launch {
            val orderItem =
                getOrderItemByProductId.findCartItem(productItem.id)
            if (orderItem != null)
                updateItemQuantity.updateQuantity(
                    orderItem.id,
                    quantity
                )
        }
    }
}
