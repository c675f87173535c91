/*
 * Drives a store search screen. setSearchFilter writes a query into a state flow, debounced by 500
 * ms, which feeds both the store list and the UI state. uiState combines the debounced query with
 * the permission flag, so it emits nothing until both have produced a value. Each new pair first
 * emits Empty, then the state mapped from the first-page result. Next pages load apart from this,
 * one job at a time, using the current query without the debounce.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.storelist.SearchQuery
import app.storelist.StoreListPageLoader
import app.storelist.StoreResultSelector
import app.store.StoreState
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain.GetStoresFirstPage
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import telsator.StringRes

class StoreSearchViewModel(
	private val getStoresFirstPage: GetStoresFirstPage,
	private val loadStoresNextPage: StoreListPageLoader,
	observeStores: StoreResultSelector,
	observePhysicalCartItems: ObservePhysicalCartItems
) : ViewModel() {
	// Load job
	private var loadJob: Job? = null

	// Is cart empty flow
	val cartEmpty: LiveData<Boolean> = observePhysicalCartItems()
		.map {
			it.isEmpty()
		}
		.asLiveData()

	// Permissions
	private val permissionsState = MutableSharedFlow<Boolean>()

	// Store search filter
	private val searchFilter = MutableStateFlow(SearchQuery("", false))

	// Flow for debounced search
	private val debouncedFilter = searchFilter.debounce(StoreFilterDebounceMs)

	// Store information
	val stores = debouncedFilter.flatMapLatest {
		// Only isValid and onlyAvailable reach the selector, and a newer debounced query cancels
		// the previous selection.
		observeStores.select(it.isValid, it.onlyAvailable)
	}.asLiveData()

	// State
	val uiState = combineTransform(
		debouncedFilter,
		permissionsState
	) { query, areGranted ->
		// Reset state
		emit(ViewState.Empty)

		emit(getFirstPageUiState(query, areGranted))
	}.asLiveData()

	private suspend fun getFirstPageUiState(
		query: SearchQuery,
		permissionsGranted: Boolean
	): ViewState<Boolean> {
		// A null value from the first-page call becomes a Failure with no details.
		return getStoresFirstPage(query.value, query.isValid, query.onlyAvailable).value?.let {
			toUiState(it, permissionsGranted)
		} ?: ViewState.Failure(null, null)
	}

	private fun toUiState(
		storeState: StoreState,
		permissionsGranted: Boolean?
	): ViewState<Boolean> {
		// Only Stores yields Success. Its flag is true when permission was granted and geoHash is
		// null or blank, for example granted true with a null geoHash gives true. A false or
		// never-set permission gives false.
		return when (storeState) {
			is StoreState.Failed -> ViewState.SuccessEmpty<Boolean>(
				title = StringRes.StoreListFloatingTextServerError,
				overrideTitle = true
			)
			is StoreState.Loading -> ViewState.SuccessEmpty<Boolean>(
				title = StringRes.StoreListFloatingTextLoading,
				overrideTitle = true
			)
			is StoreState.Stores -> ViewState.Success(
				permissionsGranted == true && storeState.geoHash.isNullOrBlank()
			)
			is StoreState.Idle -> ViewState.SuccessEmpty<Boolean>(
				title = StringRes.StoreListFloatingTextNoPermissions,
				actionText = StringRes.GeneralAllowLabel,
				overrideTitle = true,
				overrideActionText = true
			)
		}
	}

	fun setSearchFilter(filter: String, onlyAvailable: Boolean) {
		searchFilter.value = SearchQuery(filter, onlyAvailable)
	}

	fun loadStoresForNextPage() {
		// Cancel the previous load, if any
		loadJob?.cancel()

		// Cancelling first keeps at most one next-page load running, and searchFilter.value skips
		// the 500 ms debounce.
		loadJob = viewModelScope.launch {
			loadStoresNextPage.loadNextPage(searchFilter.value.isValid)
		}
	}

	fun setPermissionsState(granted: Boolean) {
		viewModelScope.launch {
			permissionsState.emit(granted)
		}
	}

	companion object {
		private const val StoreFilterDebounceMs = 500L
	}
}
