/*
 * Drives a product filter screen by merging a refresh status held in a MutableStateFlow with the
 * observed filter data into one LiveData, so the screen shows the latest data once a refresh
 * finishes and shows loading or failure states otherwise. Reset, price range and clear-filter
 * actions each build new filter parameters from the current ones, store them, then refetch filter
 * data for the store id derived from the first delivery preference. updatePriceKeys must run
 * before a price change that creates a new price range. Sort changes are only stored, without a
 * loading state or refetch.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filters.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.ObserveDeliveryPreferences
import ke.GetCurrentParams
import ke.ObserveFilterData
import ke.RefreshFilterData
import ke.SetFilterParametersUseCase
import le.LogApplyFilterButtonTapAnalytics
import me.DefaultFilterParameters
import me.FilterData
import me.FilterParameter
import me.FilterParameters
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.architecture.toUiState
import yc.StoreIdMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProductsFilterViewModel(
    private val observeFilterData: ObserveFilterData,
    private val observeDeliveryPreferences: ObserveDeliveryPreferences,
    private val refreshFilterData: RefreshFilterData,
    private val setFilterParameters: SetFilterParametersUseCase,
    private val getCurrentParams: GetCurrentParams,
    private val logApplyFilterButtonTapAnalytics: LogApplyFilterButtonTapAnalytics,
) : ViewModel() {

    /**
     * Tracks only the status of the latest refresh; the filter data itself always comes from
     * observeFilterData.
     */
    private val filterState = MutableStateFlow<UiState<FilterData>>(UiState.Loading)

    /**
     * Empty and Success both become Success with the observed data, so observers never receive
     * Empty; Error and Exception are rebuilt with the same fields.
     */
    private val filtersLiveData = observeFilterData().combine(filterState) { filterData, uiState ->
        when (uiState) {
            is UiState.Loading -> UiState.Loading
            is UiState.Error -> UiState.Error(uiState.code, uiState.message)
            is UiState.Exception -> UiState.Exception(uiState.throwable, uiState.message)
            is UiState.Empty -> UiState.Success(filterData)
            is UiState.Success -> UiState.Success(filterData)
        }
    }.onStart {
        // Runs on every new collection; with a 1 ms timeout asLiveData stops collecting almost as
        // soon as the last observer leaves, so observing again triggers another refresh.
        refreshFilters()
    }.asLiveData(timeoutInMs = 1.toLong())

    /**
     * Read before updatePriceKeys sets them, these lateinit fields throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceMinKey: String
    private lateinit var priceMaxKey: String

    fun getFilters(): LiveData<UiState<FilterData>> = filtersLiveData
    fun getCurrentFilterParams() = getCurrentParams()

    fun resetFilters() {
        changeAndRefresh { DefaultFilterParameters.create() }
    }

    fun updatePriceKeys(filterData: FilterData?) {
        val filterDescriptor = filterData?.descriptor ?: return
        // Only the first attribute named "price" counts; without one, both keys keep their
        // previous values.
        val priceFilterDescriptor = filterDescriptor.attributes?.firstOrNull { it.name == "price" }
        priceFilterDescriptor?.let { fd ->
            priceMinKey = fd.minKey ?: ""
            priceMaxKey = fd.maxKey ?: ""
        }
    }

    fun updatePriceRangeAndRefresh(minPrice: Int, maxPrice: Int) {
        changeAndRefresh {
            val currentParams = getCurrentParams()
            val updatedFilterParameters = currentParams.parameters.toMutableMap()
            val currentRangeFilter = updatedFilterParameters["price"]
            // With no price entry yet, a new range is built from the keys taken from the
            // descriptor.
            if (currentRangeFilter == null) {
                if (priceMinKey.isEmpty() || priceMaxKey.isEmpty()) {
                    // Thrown inside the launched block before setFilterParameters, so the stored
                    // parameters stay unchanged.
                    throw IllegalStateException("Price range keys are empty.")
                }
                updatedFilterParameters += "price" to FilterParameter.Range(
                    fieldKeyMin = priceMinKey,
                    fieldKeyMax = priceMaxKey,
                    valueMin = minPrice.toDouble(),
                    valueMax = maxPrice.toDouble(),
                )
            } else {
                // An existing price entry must be a Range. Its keys are kept and only the values
                // change, so a slider moved to 50..200 yields valueMin 50.0 and valueMax 200.0.
                val currentPriceRange = currentRangeFilter as FilterParameter.Range
                updatedFilterParameters.replace(
                    "price",
                    FilterParameter.Range(
                        fieldKeyMin = currentPriceRange.min,
                        fieldKeyMax = currentPriceRange.max,
                        valueMin = minPrice.toDouble(),
                        valueMax = maxPrice.toDouble()
                    )
                )
            }
            FilterParameters.create(
                currentSortOptionName = currentParams.name,
                parameters = updatedFilterParameters
            )
        }
    }

    /**
     * Stores the new sort option directly and keeps all current filter parameters.
     */
    fun applySortOption(name: String) {
        setFilterParameters(
            FilterParameters.create(
                currentSortOptionName = name,
                parameters = getCurrentParams().parameters
            )
        )
    }

    fun clearFilter(filterName: String) {
        changeAndRefresh {
            val currentParams = getCurrentParams()
            val updatedFilterParameters = currentParams.parameters.toMutableMap()
            // Removing an absent name leaves the map as it was, but the parameters are still
            // stored and refetched.
            updatedFilterParameters.remove(filterName)
            FilterParameters.create(
                currentSortOptionName = currentParams.name,
                parameters = updatedFilterParameters,
            )
        }
    }

    fun logAnalytics() {
        viewModelScope.launch {
            // Takes the current filter data once rather than observing it.
            val currentFiltersData = observeFilterData().first()
            logApplyFilterButtonTapAnalytics.invoke(currentFiltersData)
        }
    }

    fun refreshFilters() {
        // Set synchronously so observers see Loading before the coroutine starts.
        filterState.value = UiState.Loading
        viewModelScope.launch {
            val storeId = getCatalogStoreId()
            filterState.value = refreshFilterData(storeId).toUiState()
        }
    }

    private fun changeAndRefresh(
        showLoading: Boolean = true,
        block: suspend () -> FilterParameters
    ) {
        if (showLoading) {
            filterState.value = UiState.Loading
        }
        viewModelScope.launch {
            // The new parameters are stored before the refetch starts.
            setFilterParameters(block())
            filterState.value = refreshFilterData(getCatalogStoreId()).toUiState()
        }
    }

    private suspend fun getCatalogStoreId(): String? {
        // Yields null when the first delivery preference is null, and null is then passed on as
        // the store id.
        val currentDeliveryMethod = observeDeliveryPreferences().first()
        return currentDeliveryMethod?.let { method ->
            StoreIdMapper.map(method)
        }
    }
}
