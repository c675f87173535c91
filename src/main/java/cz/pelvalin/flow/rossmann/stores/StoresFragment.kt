/*
 * Shows the stores screen: a Google map with clustered store markers under a bottom sheet that
 * holds a searchable, sortable store list. Data flows from StoresViewModel LiveData into
 * observe(), which feeds the list adapter and, through updateClusterItems, the cluster manager.
 * Map taps, list taps and search actions flow back as camera moves, sheet state changes and view
 * model calls. The map is fetched asynchronously in onResume, and onMapReady builds the cluster
 * manager and user marker, so map and cluster calls made before then do nothing through the
 * nullable map and clusterManager fields. Listeners are attached in onStart and detached in onStop
 * in matching pairs.
 */
package cz.pelvalin.flow.rossmann.stores

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.ui.IconGenerator

import cz.pelvalin.flow.rossmann.stores.databinding.FragmentContentStoresBinding
import app.map.cluster.ClusterMarkerItem as GoogleStoreItem
import app.map.cluster.ClusterRenderer as StoreClusterRenderer
import app.map.cluster.InsetDividerDecoration as StoreItemDecoration
import com.google.maps.android.clustering.algo.GridBasedAlgorithm
import cz.pelvalin.mobile.behaviors.BottomSheetDependentBehavior
import cz.pelvalin.mobile.behaviors.ProxyBottomSheetBehavior
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.controllers.LocationController
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.models.StoresSortType
import cz.pelvalin.mobile.rossmann.club.viewmodels.StoresViewModel

import kotlin.math.max

import app.result.Result
import analytics2.ScreenNames
import app.analytics.AnalyticsHub
import app.util.KeyboardUtils
import intents.IntentUtils
import ui.base.ToolbarFragment

/**
 * Acts as its own OnMapReadyCallback: getMapAsync in onResume passes this fragment, and the map
 * arrives in onMapReady.
 */
class StoresFragment : ToolbarFragment<StoresViewModel, FragmentContentStoresBinding>(FragmentContentStoresBinding::bind), OnMapReadyCallback {

    private val args by navArgs<StoresFragmentArgs>()

    private val storesAdapter = StoresAdapter()

    /**
     * Collapsing the sheet hides the keyboard and clears search focus. Clearing focus fires
     * onSearchFocusChange with hasFocus false, which asks the sheet to collapse again.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // NOOP
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                KeyboardUtils.hideKeyboard(activity)
                binding.searchInput.clearFocus()
            }
        }
    }

    protected val analyticsScreenName: String = ScreenNames.storesName

    override val viewModelClass: Class<StoresViewModel>
        get() = StoresViewModel::class.java

    private var map: GoogleMap? = null
    private var userMarker: Marker? = null
    private var clusterManager: ClusterManager<GoogleStoreItem>? = null

    /**
     * Set in onMapReady after the first move to DEFAULT_CAMERA and saved in onSaveInstanceState,
     * so the default camera move runs only once, including across a saved and restored state.
     */
    private var initAnimationDone: Boolean = false
    /**
     * Becomes true only after the store named by args.storeCode was found in a loaded list,
     * scrolled to and selected. Until then, onResume skips the location request when a store code
     * is given.
     */
    var initialStoreHandled: Boolean = false

    /**
     * Not written to the bundle, so it lasts only as long as this fragment instance.
     */
    private var searchQueryApplied: Boolean = false

    override val title get() = getString(R.string.screen_title_stores)

    override val hasBackButton = true

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_content_stores, parent, false)

    override fun onCreateToolbarMenu(menu: Menu, menuInflater: MenuInflater) = menuInflater.inflate(R.menu.menu_stores, menu)

    override fun onToolbarItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        R.id.action_refresh_shops -> {
            viewModel.refreshStores()
            true
        }

        else -> super.onToolbarItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        storesAdapter.setPrimaryClickListener { _, store -> selectStore(store) }
        storesAdapter.primaryClickHandler = { _, store -> openStoreDetail(store) }
        storesAdapter.secondaryClickHandler = { _, store -> navigateToStore(store) }

        // Equal top and bottom padding keeps the camera target at the vertical middle of the view.
        // For example, an offset of 400 px pads 400 px at the top and 400 px at the bottom.
        BottomSheetDependentBehavior.from(binding.mapContainer).setOnOffsetChangedListener {
            // Sync map padding with the bottom sheet.
            map?.setPadding(0, it, 0, it)
        }

        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        binding.sheetHeader.setOnClickListener(::onSheetToggleClick)

        // The same searchWatcher instance is removed in onStop, so the view model sees each edit
        // only while the screen is started.
        binding.searchInput.addTextChangedListener(viewModel.searchWatcher)
        binding.searchInput.setOnFocusChangeListener(::onSearchFocusChange)
        binding.searchInput.setOnEditorActionListener(::onSearchEditorAction)
        // The query from the args is applied only on the first start, so returning to this screen
        // keeps the user's text. Posting defers it until onStart has returned.
        if (!searchQueryApplied) args.searchQuery?.let { data ->
            searchQueryApplied = true
            binding.searchInput.post { setSearchText(data) }
        }

        binding.clearButton.setOnClickListener(::onClearClick)
    }

    override fun onStop() {
        super.onStop()
        storesAdapter.setPrimaryClickListener(null)
        storesAdapter.primaryClickHandler = null
        storesAdapter.secondaryClickHandler = null

        // Stop syncing map padding with the bottom sheet.
        BottomSheetDependentBehavior.from(binding.mapContainer).setOnOffsetChangedListener(null)

        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback)
        binding.sheetHeader.setOnClickListener(null)

        binding.searchInput.removeTextChangedListener(viewModel.searchWatcher)
        binding.searchInput.onFocusChangeListener = null
        binding.searchInput.setOnEditorActionListener(null)

        binding.clearButton.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved value takes precedence; without a bundle the field keeps its current value, so a
        // view recreated inside the same fragment instance keeps it too.
        initAnimationDone = savedInstanceState?.getBoolean(KEY_INIT_ANIMATION_DONE) ?: initAnimationDone
        binding.storesList.let { smartListWrapperView ->
            smartListWrapperView.adapter = storesAdapter
            // Change animations are off and the change duration is zero, so a rebound row, for
            // example when the selection moves, is redrawn without a cross-fade. The casts assume
            // the default item animator.
            smartListWrapperView.recyclerView?.let { recyclerView: RecyclerView ->
                recyclerView.layoutManager = TopSnappingLinearLayoutManager(recyclerView.context)
                (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                    supportsChangeAnimations = false
                }
                (recyclerView.itemAnimator as SimpleItemAnimator).apply {
                    changeDuration = 0
                }
                recyclerView.addItemDecoration(StoreItemDecoration(recyclerView.context))
            }
        }

        // Sizes the sheet to BOTTOM_SHEET_SIZE of the root view's measured height; a 2000 px tall
        // view gives a 1300 px sheet.
        fun setInitialHeight() {
            binding.storesSheet.layoutParams.apply {
                height = (view.measuredHeight * BOTTOM_SHEET_SIZE).toInt()
            }.also { binding.storesSheet.layoutParams = it }
        }

        // We need view after layout to set initial bottom sheet height
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) setInitialHeight()
        else {
            // Waits for the first layout pass when the view is not yet measured. The listener
            // removes itself so later layouts do not reset the sheet height.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    setInitialHeight()
                }
            })
        }

        observe()
    }

    private fun observe() {
        // Idle shows the progress indicator, and both error and success hide it. An error leaves
        // the list and the clusters as they were.
        viewModel.sortedStoresLiveData.observe(viewLifecycleOwner, object : Result.ResultObserver<Pair<List<Store>, StoresSortType>>() {
            override fun onIdle() {
                binding.progress.show()
            }

            override fun onError(error: Int, message: String?) {
                binding.progress.hide()
            }

            override fun onSuccess(result: Pair<List<Store>, StoresSortType>?) {
                binding.progress.hide()
                // Runs before the result is unpacked; updateClusterItems reads the same result
                // back from sortedStoresLiveData.value.
                updateClusterItems()
                result?.let {
                    val (stores, sortType) = it
                    storesAdapter.submitList(stores, sortType) {
                        // handle initial store only once (if it exists)
                        if (!initialStoreHandled) {
                            // The store is looked up by id in the new list. If the code is not in
                            // this list, initialStoreHandled stays false and the lookup repeats on
                            // the next successful result.
                            args.storeCode?.let { code ->
                                stores.firstOrNull { store -> store.id == code }?.let { store ->
                                    binding.storesRecycler.scrollToPosition(stores.indexOf(store))
                                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                                    selectStore(store)
                                    initialStoreHandled = true
                                }
                            }
                        }
                    }
                } ?: storesAdapter.submitList(null)
            }
        })

        // Each location event asks for fine location; the answer returns in
        // onRequestPermissionsResult under REQUEST_FINE_LOCATION.
        viewModel.locationEvent.observe(viewLifecycleOwner) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_FINE_LOCATION)
        }

        // Launches the emitted IntentSender; its outcome returns in onActivityResult under
        // REQUEST_TURN_DEVICE_LOCATION_ON.
        viewModel.resolutionRequest.observe(viewLifecycleOwner) { pendingIntent ->
            startIntentSenderForResult(
                pendingIntent,
                REQUEST_TURN_DEVICE_LOCATION_ON,
                null,
                0,
                0,
                0,
                null,
            )
        }

        // A null value is ignored; otherwise the location and its zoom type go to moveCamera,
        // which also reveals the user marker.
        viewModel.userLocation.observe(viewLifecycleOwner) {
            it?.let {
                val (location, type) = it
                moveCamera(LatLng(location.latitude, location.longitude), type)
            }
        }

        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), REQUEST_LOCATION_PERMISSION)
        }

        // A store without a contact phone is ignored by this observer and by the next one.
        viewModel.storeSelected.observe(viewLifecycleOwner) { store ->
            store?.contact?.phone?.let {
                IntentUtils.dialNumber(requireContext(), it)
            }
        }
        viewModel.storeOpened.observe(viewLifecycleOwner) { store ->
            store?.contact?.phone?.let {
                IntentUtils.openWeb(requireContext(), "tel:$it")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_INIT_ANIMATION_DONE, initAnimationDone)
        super.onSaveInstanceState(outState)
    }

    private val bottomSheetBehavior: ProxyBottomSheetBehavior<LinearLayoutCompat>
        get() = ProxyBottomSheetBehavior.from(binding.storesSheet)

    private fun updateClusterItems() {
        // Synchronize cluster with list of stores.
        val sortedStores = viewModel.sortedStoresLiveData.value?.body?.first ?: emptyList()
        val clusterItems = sortedStores.map { it.toClusterItem() }
        // When clusterManager is null, the left side is null and never equals a set, so sameStores
        // is false and the null-safe apply below does nothing. Example: a cluster holding ids {A,
        // B} and a new list [B, A] leaves the markers untouched, while [A, C] clears and re-adds
        // every item.
        val sameStores = clusterManager?.algorithm?.items?.map { it.id }?.toSet() == clusterItems.map { it.id }.toSet()
        // Items are only replaced when the set of stores differs. A list of the same stores, such
        // as a re-sort, keeps the current cluster items.
        if (!sameStores) {
            clusterManager?.apply {
                clearItems()
                addItems(clusterItems)
                cluster()
            }
        }
    }

    /**
     * Does nothing until onMapReady has set map. The cluster manager becomes the camera idle
     * listener so it re-clusters when the camera stops, and the final updateClusterItems loads
     * stores that arrived before the map was ready.
     */
    private fun setupClusterManager() {
        val googleMap = map ?: return
        val clusterManager = ClusterManager<GoogleStoreItem>(context, googleMap)
        this.clusterManager = clusterManager

        // Let the cluster manager listen to the map
        googleMap.setOnCameraIdleListener(clusterManager)
        clusterManager.setRenderer(StoreClusterRenderer(requireContext(), googleMap, clusterManager))

        clusterManager.setAlgorithm(GridBasedAlgorithm<GoogleStoreItem>())

        // Setup click listeners
        clusterManager.setOnClusterClickListener(::onClusterClick)
        clusterManager.setOnClusterItemClickListener(::onClusterItemClick)

        updateClusterItems()
    }

    /**
     * The marker starts hidden, at the last known location or at LatLng(0.0, 0.0) when none is
     * known. moveCamera makes it visible and moves it once a location arrives. Anchor (1, 0) pins
     * the icon's top-right corner to the position.
     */
    private fun addLocationMarker() {
        val markerOptions = MarkerOptions()
            .visible(false)
            .position(
                viewModel.userLocation.value?.first?.let { LatLng(it.latitude, it.longitude) }
                    ?: LatLng(0.0, 0.0)
            ).anchor(1f, 0f)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    IconGenerator(context)
                        .apply {
                            setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.user_location_marker))
                        }.makeIcon()
                )
            )

        // Stays null when the map is not ready yet, and in that case moveCamera has no marker to
        // show.
        userMarker = map?.addMarker(markerOptions)?.apply {
            tag = 6847
        }
    }

    /**
     * Frames every item of the cluster with map_bounds_padding around them. Returning true marks
     * the click as handled, so the cluster manager does nothing more with it.
     */
    private fun onClusterClick(cluster: Cluster<GoogleStoreItem>): Boolean {
        fun clusterBoxBounds() = LatLngBounds.Builder().also { boundsBuilder ->
            cluster.items.forEach {
                boundsBuilder.include(it.position)
            }
        }

        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(clusterBoxBounds().build(), resources.getDimension(R.dimen.map_bounds_padding).toInt()))
        return true
    }

    /**
     * The camera moves even when the item's id is missing from the current list. Only a found
     * index scrolls the list, sets selectedPosition and expands the sheet. Unlike selectStore,
     * this sets the selection directly, so tapping the same marker twice keeps it selected and
     * sends no analytics event.
     */
    private fun onClusterItemClick(item: GoogleStoreItem): Boolean {
        // move to the selected item
        moveCameraTo(item.position)

        // select item
        val index = (viewModel.sortedStoresLiveData.value?.body?.first ?: emptyList())
            .indexOfFirst { it.id == item.id }
        if (index >= 0) {
            // scroll to item
            binding.storesList.recyclerView?.smoothScrollToPosition(index)

            // select item
            storesAdapter.selectedPosition = index

            // force sheet expansion if it's peeked or collapsed
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return true
    }

    /**
     * setText triggers searchWatcher like typed input, because onStart attaches the watcher before
     * the posted call runs.
     */
    private fun setSearchText(text: String) {
        binding.searchInput.setText(SpannableStringBuilder(text))

        // open up the list with all the results
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Clearing the text also goes through searchWatcher, like any other edit.
     */
    private fun onClearClick(view: View) {
        binding.searchInput.text = null
    }

    /**
     * Any state other than expanded, including settling or dragging, leads to expanded.
     */
    private fun onSheetToggleClick(view: View) {
        bottomSheetBehavior.setState(when {
            bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
            else -> BottomSheetBehavior.STATE_EXPANDED
        })
    }

    /**
     * Focus expands the sheet so results are visible while typing; losing focus collapses it.
     */
    private fun onSearchFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Only the IME search action is handled. Other actions return false so the default handling
     * runs. A search logs the query, hides the keyboard and frames all listed stores.
     */
    private fun onSearchEditorAction(editText: TextView, actionId: Int, event: KeyEvent?): Boolean = when {
        actionId == EditorInfo.IME_ACTION_SEARCH -> {
            AnalyticsHub.trackEvent(Events.Stores.search(editText.text.toString()))

            // Close keyboard
            KeyboardUtils.hideKeyboard(activity)
            zoomToAllStores()
            true
        }
        else -> false
    }

    private fun selectStore(store: Store) {

        // Log analytics event
        AnalyticsHub.trackEvent(Events.Stores.shopDetailTap(store.address?.street))

        // update view states
        val selectedStoreIndex = viewModel.sortedStoresLiveData.value?.body?.first
                ?.indexOf(store)

        // Toggles the selection: tapping the store already at selectedPosition clears it to null,
        // and any other index selects that index. Example: with selectedPosition 3, tapping row 3
        // gives null and tapping row 5 gives 5. The camera moves in both cases.
        storesAdapter.selectedPosition = if (selectedStoreIndex != storesAdapter.selectedPosition) {
            selectedStoreIndex
        } else {
            null
        }

        // Animate camera
        val position = store.toClusterItem().position
        moveCameraTo(position)
    }

    private fun openStoreDetail(store: Store) {
        // Log analytics event
        AnalyticsHub.trackEvent(Events.Stores.callButton(store.address?.street))

        viewModel.selectStore(store)
    }

    /**
     * The source is the user location as floats, or null when no location is known; the
     * destination is the store's gps pair.
     */
    private fun navigateToStore(store: Store) {
        // Log analytics event
        AnalyticsHub.trackEvent(Events.Stores.navigateButton(store.address?.street))

        val (lat, lon) = store.gps
        val source = viewModel.userLocation.value?.let {
            it.first.latitude.toFloat() to it.first.longitude.toFloat()
        }
        IntentUtils.navigateTo(requireContext(), source, lat.toFloat() to lon.toFloat())
    }

    /**
     * Keeps the store id on the item, which updateClusterItems and onClusterItemClick use to match
     * items back to stores.
     */
    private fun Store.toClusterItem() = GoogleStoreItem(id, LatLng(gps.lat, gps.lon))

    /**
     * Always shows and moves the user marker first. ZOOM_USER_ONLY centres on the user.
     * ZOOM_WITH_STORE frames the user and the nearest store, or falls back to the user alone when
     * findNearestStore returns null. Other types only move the marker.
     */
    private fun moveCamera(to: LatLng, type: LocationController.UserZoomType) {
        userMarker?.apply {
            isVisible = true
            position = to
        }
        when (type) {
            LocationController.UserZoomType.ZOOM_USER_ONLY -> moveCameraTo(to)
            LocationController.UserZoomType.ZOOM_WITH_STORE -> {
                val nearest = viewModel.findNearestStore(to.latitude, to.longitude)
                if (nearest == null) moveCameraTo(to)
                else {
                    // Example: user (50.0, 14.0) and store (50.2, 14.3) add the mirrored point
                    // (49.8, 13.7), so the bounds' centre is the user.
                    with(nearest.toClusterItem().position) {
                        LatLngBounds.Builder().also { boundsBuilder ->
                            boundsBuilder.include(to)
                            boundsBuilder.include(this) // We need to show the store as well
                            // Mirror the store around the user so the user stays in the center
                            boundsBuilder.include(
                                LatLng(to.latitude - (latitude - to.latitude), to.longitude - (longitude - to.longitude))
                            )
                        }.also { builder ->
                            map?.setOnMapLoadedCallback {
                                // The animation waits for the map-loaded callback, and a later
                                // call replaces a callback that has not run yet.
                                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), resources.getDimension(R.dimen.map_bounds_padding).toInt()))
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Zoom never decreases: at zoom 12 the camera animates to 15, and at zoom 17 it stays at 17.
     * Nothing happens before the map is ready.
     */
    private fun moveCameraTo(to: LatLng) {
        map?.let { googleMap ->
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    to,
                    max(15f, googleMap.cameraPosition.zoom)
                )
            )
        }
    }

    private fun zoomToAllStores() {
        val stores = viewModel.sortedStoresLiveData.value?.body?.first
        // A missing or empty list is skipped, because LatLngBounds.Builder.build throws when no
        // point was included.
        if (!stores.isNullOrEmpty()) {
            val builder = LatLngBounds.Builder()
            stores.forEach {
                builder.include(LatLng(it.gps.lat, it.gps.lon))
            }
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    resources.getDimension(R.dimen.map_bounds_padding).toInt()
                )
            )
        }
    }

    /**
     * Location state is reset on every pause, and onResume asks for the location permission again
     * through the view model.
     */
    override fun onPause() {
        super.onPause()
        viewModel.resetLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Location is enabled only when the fine location permission was granted.
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                viewModel.clearSelection()
            }
            REQUEST_FINE_LOCATION -> {
                // An empty grantResults, as when the request is cancelled, counts as not granted.
                viewModel.setLocationEnabled(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    override fun onResume() {
        super.onResume()
        // Until the initial store is handled, a given store code suppresses the location request.
        // Once the store is handled, or when no code was given, every resume requests it.
        if (initialStoreHandled.not()) {
            // Until the initial store is handled, only request location when no store was passed in the args
            if (args.storeCode.isNullOrBlank()) viewModel.requestLocationPermission()
        } else viewModel.requestLocationPermission()
        // getMapAsync runs only while map is still null, so it is not repeated after onMapReady.
        // The map is set up only when Google Play services report SUCCESS; otherwise the error
        // dialog is shown when the library supplies one.
        if (map == null) {
            GoogleApiAvailability.getInstance().apply {
                val play = isGooglePlayServicesAvailable(requireContext())
                if (play == ConnectionResult.SUCCESS) {
                    // Obtain the SupportMapFragment and get notified when the map is ready to be used.
                    (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this@StoresFragment)
                } else getErrorDialog(requireActivity(), play, 0)?.show()
            }
        }
    }

    override val screenName get() = analyticsScreenName

    override val shouldInterceptBack: Boolean get() {
        // Back is consumed and STATE_COLLAPSED is passed to setState whenever the sheet isn't
        // collapsed. Only a collapsed sheet lets back through.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            return true
        }
        return false
    }

    /**
     * Order matters here. The cluster manager and marker need map; the default camera move happens
     * only on the first ready; and padding is taken from the current sheet offset because the
     * offset listener may have fired while map was null.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Init cluster
        setupClusterManager()
        addLocationMarker()

        // Attach map initial position
        if (!initAnimationDone) {
            initAnimationDone = true
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    DEFAULT_CAMERA.first,
                    DEFAULT_CAMERA.second
                )
            )
        }

        // Sync map padding with the bottom sheet.
        BottomSheetDependentBehavior.from(binding.mapContainer).getOffset().let {
            map?.setPadding(0, it, 0, it)
        }
    }

    /**
     * Only RESULT_OK starts location updates; a declined dialog leaves them off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_TURN_DEVICE_LOCATION_ON -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.startLocationUpdates()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * The default camera target paired with zoom 6, applied once in onMapReady.
         */
        private val DEFAULT_CAMERA = LatLng(49.7687365, 15.6369083) to 6f

        /**
         * The fraction of the root view's height that setInitialHeight gives to the sheet.
         */
        private const val BOTTOM_SHEET_SIZE = 0.65f
        private const val KEY_INIT_ANIMATION_DONE = "KEY_INIT_ANIMATION_DONE"

        /**
         * These request codes route permission and activity results back to the matching branch,
         * so each must be distinct.
         */
        private const val REQUEST_FINE_LOCATION = 8748
        private const val REQUEST_LOCATION_PERMISSION = 4787
        private const val REQUEST_TURN_DEVICE_LOCATION_ON = 7491
    }
}
