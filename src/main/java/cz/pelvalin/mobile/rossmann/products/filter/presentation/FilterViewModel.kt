/*
 * Keeps the product listing's filter parameters and exposes filter data along with a loading
 * state. Data from observeItems is combined with a local refresh state: Empty, Error and Failure
 * override the data, while either success state wraps the latest observed value in Success. Each
 * change action saves new parameters and then fetches for the store of the selected delivery,
 * writing the result back into that refresh state. extractPriceKeys must run before
 * updatePriceRangeAndRefresh can add a price range when none is saved.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.listing.FilterParamsReader
import app.listing.FilterParamsSaver
import app.listing.ItemFetcher
import app.listing.ItemsObserver
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import filter.FilterData
import filter.FilterParameters
import filter.ParameterValue
import filter.empty
import filter.support.trackFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FilterViewModel(
    private val observeFilterData: ItemsObserver,
    private val observeSelectedDelivery: ObserveSelectedDelivery,
    private val refreshFilterData: ItemFetcher,
    private val setFilterParameters: FilterParamsSaver,
    private val getCurrentParams: FilterParamsReader
) : ViewModel() {


    /**
     * Refresh status only, with Empty meaning a fetch has not finished yet; the data shown comes
     * from observeItems.
     */
    private val filterState = MutableStateFlow<ViewState<FilterData?>>(ViewState.Empty)

    /**
     * onStart fetches each time collection begins, and the 1 ms timeout stops the upstream almost
     * as soon as observers leave, so observing again fetches again.
     */
    private val filterData: LiveData<ViewState<FilterData?>> =
        observeFilterData.observeItems()
            .combine(filterState) { success, refreshState ->
                when (refreshState) {
                    is ViewState.Empty -> ViewState.Empty
                    is ViewState.Error -> ViewState.Error(refreshState.throwable, refreshState.value)
                    is ViewState.Failure -> ViewState.Failure(refreshState.message, refreshState.value)
                    is ViewState.Success, is ViewState.SuccessEmpty -> ViewState.Success(success)
                }
            }
            .onStart { refreshFilters() }
            .asLiveData(timeoutInMs = 1L)


    val filterLiveData: LiveData<ViewState<FilterData?>>
        get() = filterData


    /**
     * With resetState true the state drops to Empty at once. The block then runs inside the
     * coroutine, so it may suspend, and its parameters are saved before the fetch starts.
     */
    private fun changeAndRefresh(
        resetState: Boolean = true,
        block: suspend () -> FilterParameters
    ) {
        if (resetState) {
            filterState.value = ViewState.Empty
        }
        viewModelScope.launch {
            val params = block()
            setFilterParameters.saveFilterParameters(params)
            filterState.value =
                refreshFilterData.fetchItem(getCatalogStoreId()).mapResultValueToViewState()
        }
    }

    fun trackSubmitButtonClick() {
        viewModelScope.launch {
            // Tracks only the first current value, and a null value skips tracking.
            observeFilterData.observeItems().first()?.let(::trackFilter)
        }
    }

    /**
     * Null when no delivery is selected; it is passed to fetchItem as it is.
     */
    private suspend fun getCatalogStoreId(): String? =
        observeSelectedDelivery().first()?.storeId

    fun updatePriceRangeAndRefresh(min: Int, max: Int) {
        changeAndRefresh {
            val currentParams = getCurrentParams.loadFilterParameters()
            val parametersMutableMap = currentParams.parameters.toMutableMap()
            val price = parametersMutableMap[PRICE_FILTER_KEY]
            // Without a saved price entry, a Range is built from the extracted keys. Otherwise the
            // saved key names are kept and only the values change, so min 10 and max 200 become
            // 10.0 and 200.0. The cast expects the saved entry to be a Range.
            if (price == null)
                parametersMutableMap[PRICE_FILTER_KEY] =
                    if (priceMinKey.isNotEmpty() && priceMaxKey.isNotEmpty()) {
                        ParameterValue.Range(
                            nameMin = priceMinKey,
                            nameMax = priceMaxKey,
                            valueMin = min.toDouble(),
                            valueMax = max.toDouble()
                        )
                    } else error("Price range keys are empty.")
            else
                parametersMutableMap.replace(
                    PRICE_FILTER_KEY,
                    ParameterValue.Range(
                        nameMin = (price as ParameterValue.Range).nameMin,
                        nameMax = price.nameMax,
                        valueMin = min.toDouble(),
                        valueMax = max.toDouble()
                    )
                )
            FilterParameters.create(sorting = currentParams.sorting, parameters = parametersMutableMap)
        }
    }

    /**
     * Changes only the sorting. It does not touch filterState and triggers no fetch.
     */
    fun applyFilter(name: String) {
        val currentParams = getCurrentParams.loadFilterParameters()
        setFilterParameters.saveFilterParameters(
            FilterParameters.create(
                sorting = name,
                parameters = currentParams.parameters
            )
        )
    }

    fun clearFilter(filterName: String) {
        changeAndRefresh {
            val currentParams = getCurrentParams.loadFilterParameters()
            val newParams = currentParams.parameters.toMutableMap()
            // A key that is absent leaves the map unchanged, but a refetch still happens.
            newParams.remove(filterName)
            FilterParameters.create(sorting = currentParams.sorting, parameters = newParams)
        }
    }

    fun getCurrentFilterParams() = getCurrentParams.loadFilterParameters()

    /**
     * Same as changeAndRefresh, but without saving parameters.
     */
    fun refreshFilters() {
        filterState.value = ViewState.Empty
        viewModelScope.launch {
            filterState.value = refreshFilterData.fetchItem(getCatalogStoreId()).mapResultValueToViewState()
        }
    }

    fun resetFilters() {
        changeAndRefresh {
            empty()
        }
    }

    private lateinit var priceMinKey: String
    private lateinit var priceMaxKey: String
    /**
     * Keys are set only when the description has a filter named price. Missing names become empty
     * strings, which make updatePriceRangeAndRefresh call error when no price entry is saved.
     */
    fun extractPriceKeys(filterData: FilterData?) {
        val priceFilter = filterData?.filterDescription?.filters?.find { it.name == PRICE_FILTER_KEY }
        if (priceFilter != null) {
            priceMinKey = priceFilter.nameMin.orEmpty()
            priceMaxKey = priceFilter.nameMax.orEmpty()
        }
    }
}

/**
 * Maps a fetch result to a view state; an empty list or a Unit value counts as an empty success.
 */
private inline fun <reified T> AsyncResult<T>.mapResultValueToViewState(): ViewState<T> =
    when (this) {
        is AsyncResult.Success -> when (T::class) {
            // T is the reified static type, so any Unit result maps to SuccessEmpty.
            Unit::class -> ViewState.SuccessEmpty()
            List::class -> {
                val data = value
                // Only an empty list counts as an empty success; a non-empty list becomes Success.
                if (data is List<*> && data.isEmpty()) ViewState.SuccessEmpty() else ViewState.Success(value)
            }
            else -> ViewState.Success(value)
        }
        is AsyncResult.Failure -> ViewState.Failure(message, data)
        is AsyncResult.Error -> ViewState.Error(throwable, data)
    }

/**
 * Key of the price filter in the filter parameters and the filter description.
 */
private const val PRICE_FILTER_KEY = "price"
