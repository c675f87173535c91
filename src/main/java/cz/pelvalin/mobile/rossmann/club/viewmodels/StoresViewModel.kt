/*
 * Loads stores once from StoresRepository and merges them with the search text, the device
 * location and a time tick into sortedStores. That value is a list of store copies that are marked
 * open or closed, filtered by the query and sorted, together with the sort type used. The other
 * public members forward to LocationController, StoreCallViewModel and the repository.
 * findNearestStore searches only the last merged list.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application
import android.content.IntentSender
import android.location.Location
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.forms.StoreCallViewModel
import app.forms.StoreSearchFilter
import app.result.Result
import app.storage.LiveDataTextWatcher
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.LocationController
import cz.pelvalin.mobile.rossmann.club.controllers.TimeTickController
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.models.StoresSortType
import cz.pelvalin.mobile.rossmann.club.repositories.StoresRepository
import viewmodel.BaseViewModel

class StoresViewModel(application: Application) : BaseViewModel(application) {

    private val locationController = LocationController(application)
    private val storeActions = StoreCallViewModel(application)
    private val storeFilter = StoreSearchFilter()
    private val timeTicker = TimeTickController(application)
    private val storesRepository = StoresRepository()

    /**
     * Fetched once at construction, and refreshStores asks the repository to refresh instead of
     * replacing this LiveData.
     */
    private val stores: LiveData<Result<List<Store>>> = storesRepository.fetchStores()

    val searchQuery = MutableLiveData<String>()
    /**
     * Text typed into the bound field flows into searchQuery, which is one of the merge's sources.
     */
    val searchWatcher: TextWatcher = LiveDataTextWatcher(searchQuery)

    // Recomputed whenever the stores, the search query, the user location or the time changes
    private val sortedStores = MediatorLiveData<Result<Pair<List<Store>, StoresSortType>>>().apply {
        addSources(stores, searchQuery, locationController.getLocationData(), timeTicker.timeData) {
            // Nothing is emitted until stores has a value. The query and location are read fresh
            // on each run, so changes made earlier still apply once stores arrives.
            val storesValue = stores.value ?: return@addSources
            val query = searchQuery.value
            val userLocation = locationController.getLocationData().value

            // Open state and distanceToUser are set on copies, not on the objects held in stores.
            // A null body leaves the snapshot null, and it stays null through the filter and sort.
            var storesSnapshot = storesValue.body?.map { store ->
                store.copy().also { it.updateOpenState() }
            }

            // A null or empty query skips filtering and keeps every store.
            if (!query.isNullOrEmpty()) {
                storesSnapshot = storeFilter.filterStoresByQuery(storesSnapshot, query)
            }

            var sortedStores: List<Store>? = null
            // With a known location, stores are sorted nearest first, so stores at 1200 m and 300
            // m come out as 300 then 1200. Without a location, stores are sorted by address.
            val sortType = if (userLocation != null) {
                storesSnapshot?.forEach { store ->
                    store.distanceToUser = distanceTo(userLocation.first, store)
                }
                sortedStores = storesSnapshot?.sortedBy { it.distanceToUser }
                StoresSortType.DISTANCE_FROM_USER
            } else {
                sortedStores = storesSnapshot?.sortedBy { it.address }
                StoresSortType.ALPHABETICALLY
            }

            // Only the body of storesValue is replaced, so everything else the repository result
            // carries passes through unchanged.
            val result = Result.copy(
                storesValue,
                body = sortedStores?.let { sorted -> sorted to sortType }
            )

            value = result
        }
    }

    private fun distanceTo(location: Location, store: Store): Float {
        // The copy keeps the other fields of location and changes only the coordinates. distanceTo then
        // returns the distance in metres.
        val target = Location(location).apply {
            latitude = store.gps.latitude
            longitude = store.gps.longitude
        }
        return location.distanceTo(target)
    }

    val userLocation: LiveData<Pair<Location, LocationController.UserZoomType>>
        get() = locationController.getLocationData()

    fun selectStore(store: Store) {
        storeActions.requestStoreCall(store)
    }

    fun startLocationUpdates() {
        locationController.requestLocation()
    }

    fun refreshStores() {
        storesRepository.setRefreshing()
    }

    fun stopLocationUpdates() {
        locationController.stopLocationUpdates()
    }

    fun setLocationEnabled(enabled: Boolean = true) {
        locationController.onLocationPermissionResult(enabled)
    }

    fun requestLocationPermission() {
        locationController.startLocationUpdates()
    }

    fun clearSelection() {
        storeActions.completePendingCall()
    }

    fun resetLocation() {
        locationController.stopLocationUpdates()
    }

    val storeSelected: SingleLiveEvent<Store?>
        get() = storeActions.getPhoneCallStore()

    /**
     * Measures only against the last merged list, which may already be narrowed by the search
     * query. Returns null when there is no value yet, when the body is null or when the list is
     * empty.
     */
    fun findNearestStore(lat: Double, lng: Double): Store? {
        val userLocation = Location("").also {
            it.latitude = lat
            it.longitude = lng
        }
        return sortedStores.value?.body?.first
            ?.minByOrNull { distanceTo(userLocation, it) }
    }

    val storeOpened: SingleLiveEvent<Store?>
        get() = storeActions.getCallFallbackStore()

    val refreshEvents: SingleLiveEvent<Unit>
        get() = storeActions.permissionRequests

    val locationEvent: SingleLiveEvent<Unit>
        get() = locationController.permissionDenied

    val resolutionRequest: SingleLiveEvent<IntentSender>
        get() = locationController.resolutionIntent

    val sortedStoresLiveData: LiveData<Result<Pair<List<Store>, StoresSortType>>>
        get() = sortedStores
}
