/*
 * Builds a category's product list screen state by combining the observed category, the physical
 * cart items and a page-loading state. refresh resets that state to Empty, fetches the category
 * for the selected delivery's store and maps the result into the state, which the combined flow
 * turns into a CategoryOverviewVo or passes through as Error, Failure or Empty. Each combined
 * emission also stores the category's applied filter parameters for later refreshes.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.product2.ObserveSelectedProductUseCase
import app.product2.ProductFetchUseCase
import app.product2.SelectedProductUseCase
import app.product3.Category
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import filter.FilterParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.mapProducts
import products.CategoryOverviewVo
import app.util.AsyncResult
import app.util.ViewState

/**
 * ViewModel for the Products Overview screen of a category, combining the category,
 * the cart items and the loading state of the category.
 */

internal class ProductsOverviewViewModel(
    private val savedState: SavedStateHandle,
    initialFilterParameters: FilterParameters,
    observeCategory: ObserveSelectedProductUseCase,
    observePhysicalCartItems: ObservePhysicalCartItems,
    private val loadNextPage: SelectedProductUseCase,
    private val refreshCategory: ProductFetchUseCase,
    observeSelectedDelivery: ObserveSelectedDelivery
) : ViewModel() {

    private val selectedDelivery: Flow<DeliveryOption?> = observeSelectedDelivery()
    /**
     * A 1 ms timeout stops collecting the delivery flow almost as soon as the last observer goes
     * away.
     */
    private val selectedDeliveryLiveData: LiveData<DeliveryOption?> = selectedDelivery.asLiveData(timeoutInMs = 1L)
    /**
     * distinctUntilChanged keeps observers from being notified when the delivery changes but its
     * store id does not.
     */
    val storeId: LiveData<String?> = selectedDelivery.map { it?.storeId }.distinctUntilChanged().asLiveData(timeoutInMs = 1L)
    /**
     * Only the kind of this state matters to uiState, whose Success branch never reads the held
     * Category.
     */
    private val pageState: MutableStateFlow<ViewState<Category>> = MutableStateFlow(ViewState.Empty)

    private var filterParameters: FilterParameters = initialFilterParameters

    /**
     * Keeps collecting for 60 s after the last observer leaves. If collection is cancelled and
     * later restarts, onStart refreshes again.
     */
    private val uiState: LiveData<ViewState<CategoryOverviewVo>> = combine(observeCategory.observeProduct(),
            observePhysicalCartItems(),
            pageState
    ) { category, cartItems, pageState ->
        // Remembers the parameters of the shown category for later refreshes
        category?.let { filterParameters = it.appliedFilterParameters }
        when (pageState) {
            is ViewState.Success, is ViewState.SuccessEmpty -> {
                val name = category?.name ?: ""
                val items = category?.let {
                    mapProducts(it, cartItems)
                } ?: emptyList()
                // True when there is no category or its filters are default. It is false only when
                // isDefault is false.
                val filterExpanded = category?.appliedFilterParameters?.isDefault != false
                ViewState.Success(CategoryOverviewVo(name, items, filterExpanded))
            }
            is ViewState.Error -> ViewState.Error(pageState.throwable, null)
            is ViewState.Failure -> ViewState.Failure(pageState.message, null)
            ViewState.Empty -> ViewState.Empty
        }
    }.onStart {
        refresh()
    }.asLiveData(timeoutInMs = 60_000L)

    /**
     * Null until saveControllerState has stored a Bundle under KEY_CONTROLLER_STATE.
     */
    val controllerBundle: Bundle?
        get() = savedState.get<Bundle>(KEY_CONTROLLER_STATE)

    fun saveControllerState(state: Bundle) {
        savedState.set(KEY_CONTROLLER_STATE, state)
    }

    val filterParametersValue
        get() = filterParameters

    val selectedDeliveryValue: LiveData<DeliveryOption?>
        get() = selectedDeliveryLiveData

    val uiStateValue: LiveData<ViewState<CategoryOverviewVo>>
        get() = uiState

    fun loadNextPageFor(categoryId: String): Job = viewModelScope.launch {
        loadNextPage.getSelectedProduct(categoryId)
    }

    /**
     * The default is read at call time, so it uses the latest parameters recorded by uiState.
     */
    fun refresh(parameters: FilterParameters = filterParameters): Job = viewModelScope.launch {
        // Setting Empty first makes uiState emit Empty while the fetch below runs.
        pageState.value = ViewState.Empty
        // Loads the category for the store of the selected delivery
        viewModelScope.launch {
            // Suspends until the delivery flow emits. A null delivery sends a null store id.
            val storeId = selectedDelivery.first()?.storeId
            // A Unit result or an empty list becomes SuccessEmpty. For example, emptyList()
            // becomes SuccessEmpty and listOf(x) becomes Success.
            pageState.value = when (val result = refreshCategory.fetchProduct(parameters, storeId)) {
                is AsyncResult.Success -> when (val value: Any? = result.value) {
                    is Unit -> ViewState.SuccessEmpty()
                    is List<*> -> if (value.isEmpty())
                        ViewState.SuccessEmpty()
                    else
                        ViewState.Success(result.value)
                    else -> ViewState.Success(result.value)
                }
                is AsyncResult.Failure -> ViewState.Failure(result.message, result.value)
                is AsyncResult.Error -> ViewState.Error(result.throwable, result.value)
            }
        }
    }

    companion object {
        /**
         * Key under which the controller Bundle survives in the SavedStateHandle.
         */
        private const val KEY_CONTROLLER_STATE = "controller"
    }
}
