/*
 * Shows the store list in a bottom sheet over a Google Map whose markers are grouped by a
 * ClusterManager, both fed from the view model's stores LiveData. observeViewModel pushes each
 * successful stores result into the adapter and, through updateStoreList, into the cluster
 * manager. Taps on markers, clusters or list rows move the camera, select a row and expand the
 * sheet. The map arrives asynchronously: onResume requests it while map is null, and onMapReady
 * builds the cluster manager, adds the user marker and, only on the first run, sets the default
 * camera and asks for the user location. Most listeners set in onStart are nulled or removed in
 * onStop, so view callbacks run only while the fragment is started.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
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
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.ui.IconGenerator

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.OfflineActivity
import cz.pelvalin.mobile.rossmann.adapters.StoresAdapter
import cz.pelvalin.mobile.rossmann.club.controllers.LocationController
import cz.pelvalin.mobile.rossmann.club.models.StoresSortType
import cz.pelvalin.mobile.rossmann.club.viewmodels.StoresViewModel
import cz.pelvalin.mobile.rossmann.databinding.FragmentContentStoresBinding
import cz.pelvalin.mobile.rossmann.utils.behaviors.BottomSheetDependentBehavior
import cz.pelvalin.mobile.rossmann.utils.behaviors.ProxyBottomSheetBehavior
import cz.pelvalin.mobile.rossmann.utils.recyclerview.TopSnappingLinearLayoutManager

import db.Store

import intents.IntentUtils

import navargs.StoresFragmentArgs

import ui.base.ToolbarFragment as BaseFragment2

import decorations.DividerDecoration

import markers.StoreClusterRenderer
import markers.StoreMarkerItem

import offline.showOffline

import app.result.Result as Resource

import session.handleInvalidSession

import utils.KeyboardUtils

/**
 * Implements OnMapReadyCallback so that SupportMapFragment.getMapAsync in onResume can deliver the
 * map to onMapReady.
 */
class StoresFragment : BaseFragment2<StoresViewModel, FragmentContentStoresBinding>(FragmentContentStoresBinding::bind),
    OnMapReadyCallback {

    companion object {
        /**
         * Target and zoom level for the first camera move in onMapReady; it is not used once
         * initAnimationDone is true.
         */
        private val defaultCameraPosition = LatLng(49.7687365, 15.6369083) to 6f
    }

    /**
     * storeCode selects and scrolls to one store once the list arrives; searchText fills the
     * search field on the first onStart.
     */
    private val navArgs by navArgs<StoresFragmentArgs>()
    private val adapter = StoresAdapter()
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<StoreMarkerItem>? = null
    /**
     * Set by addUserMarker; applyZoom skips its marker updates while this is still null.
     */
    private var userLocationMarker: o4.c_2? = null
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, so the default camera move and
     * the first location request happen only once per saved fragment state.
     */
    private var initAnimationDone = false
    /**
     * Becomes true after the store named by navArgs.storeCode has been selected, so later stores
     * results do not scroll the list again.
     */
    var scrollHandled = false
    private var searchTextApplied = false

    /**
     * Looked up from binding.bottomSheet on every access, so it refers to the sheet of the current
     * view.
     */
    private val bottomSheetBehavior get() = ProxyBottomSheetBehavior.from(binding.bottomSheet)

    override val titleText = "Prodejny"

    /**
     * On collapse, hides the keyboard and clears search focus; clearing focus also triggers the
     * search field's focus listener, which asks for the collapsed state again.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                KeyboardUtils.hideKeyboard(activity)
                binding.searchInput.clearFocus()
            }
        }
    }

    /**
     * Builds cluster items from the first element of the stores pair and does nothing until
     * setupClusterManager has created clusterManager. With no data markerItems is empty: that
     * differs from any non-empty current set, while an empty current set matches it and is
     * skipped. For example, if ids {1,2} are shown and the new result is {2,3}, the sizes match
     * but the sets differ, so the item calls run.
     */
    private fun updateStoreList() {
        val sorted = viewModel.stores.value?.data?.first.orEmpty()
        val markerItems = sorted.map { it.toMarkerItem() }

        clusterManager?.let {
            val currentItems = it.algorithm?.items
            // The item calls run only when the algorithm holds no items or a different set of
            // stores; the same stores leave the markers as they are.
            if (currentItems == null || currentItems.size != markerItems.size ||
                currentItems.map { item -> item.id }.toSet() != markerItems.map { item -> item.id }.toSet()
            ) {
                it.f()
                it.d(markerItems)
                it.g()
            }
        }
    }

    /**
     * Returns early until onMapReady has stored the map. The manager is kept in clusterManager
     * before it is handed to the map, so the updateStoreList call at the end can fill it with any
     * stores already loaded.
     */
    private fun setupClusterManager() {
        val map = map ?: return
        val manager = ClusterManager<StoreMarkerItem>(context, map)
        clusterManager = manager
        map.g(manager)
        val renderer = StoreClusterRenderer(requireContext(), map, manager)
        manager.setRenderer(renderer)
        manager.setAlgorithm(f8.c_2())
        manager.setOnClusterClickListener { cluster -> onClusterClick(cluster) }
        manager.setOnClusterItemClickListener { item -> onMarkerClick(item) }

        updateStoreList()
    }

    /**
     * The position falls back to LatLng(0.0, 0.0) when no user location has been found yet. The
     * icon is made by IconGenerator with the ic_map_user_marker drawable as its background.
     */
    private fun addUserMarker() {
        val options = MarkerOptions().c0(false)
            .position(viewModel.userLocation.value?.first?.let { LatLng(it.latitude, it.longitude) } ?: LatLng(0.0, 0.0))
            .f(1f, 0f)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    IconGenerator(context).apply {
                        setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_user_marker))
                    }.makeIcon()
                )
            )
        userLocationMarker = map?.addMarker(options)?.apply { i(6847) }
    }

    /**
     * The new text also reaches viewModel.searchTextWatcher, because this runs from a post queued
     * after onStart added the watcher; the sheet is then expanded.
     */
    private fun applySearchText(text: String) {
        binding.searchInput.setText(SpannableStringBuilder(text))
        bottomSheetBehavior.J0(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Fits the camera to every item of the tapped cluster, with grid_16 padding converted to whole
     * pixels; returning true marks the click as handled.
     */
    private fun onClusterClick(cluster: Cluster<StoreMarkerItem>): Boolean {
        val builder = LatLngBounds.Builder()
        cluster.items.forEach { builder.include(it.position) }
        map?.b(CameraUpdateFactory.newLatLngBounds(builder.build(), resources.getDimension(R.dimen.grid_16).toInt()))
        return true
    }

    /**
     * The takeIf guard drops index -1. A marker whose store is no longer in the current list
     * therefore only moves the camera and leaves the list and the sheet alone.
     */
    private fun onMarkerClick(item: StoreMarkerItem): Boolean {
        moveCamera(item.position)

        viewModel.stores.value?.data?.first.orEmpty().indexOfFirst { it.id == item.id }.takeIf { it >= 0 }?.let {
            binding.storesListWrapper.recyclerView?.u1(it)
            adapter.setSelectedPosition(it)
            bottomSheetBehavior.J0(BottomSheetBehavior.STATE_EXPANDED)
        }
        return true
    }

    /**
     * Toggles the selection: tapping the already selected row passes null, and any other row
     * passes its own index. For example, with row 3 selected, tapping row 3 clears the selection
     * and tapping row 5 selects row 5. The camera moves in both cases.
     */
    private fun onStoreDetailTap(store: Store) {
        val position = viewModel.stores.value?.data?.first?.indexOf(store)
        firebaseUtils.logEvent("shop_detail_tap", bundleOf("shop_name" to store.address?.name))
        adapter.setSelectedPosition(if (position != adapter.selectedPosition) position else null)
        moveCamera(store.toMarkerItem().position)
    }

    private fun onStoreCallTap(store: Store) {
        firebaseUtils.logEvent("call_button", bundleOf("shop_name" to store.address?.name))
        viewModel.callStore(store)
    }

    /**
     * from is null when no user location is known; both points are passed as float
     * latitude/longitude pairs.
     */
    private fun onStoreNavigateTap(store: Store) {
        firebaseUtils.logEvent("navigate_button", bundleOf("shop_name" to store.address?.name))
        val (lat, lng) = store.coordinates
        val from = viewModel.userLocation.value?.let { it.first.latitude.toFloat() to it.first.longitude.toFloat() }
        IntentUtils.navigate(requireContext(), from, lat.toFloat() to lng.toFloat())
    }

    /**
     * Marker items carry the store id, which updateStoreList and onMarkerClick use to match
     * markers to stores.
     */
    private fun Store.toMarkerItem() = StoreMarkerItem(id, LatLng(coordinates.latitude, coordinates.longitude))

    /**
     * The user marker is updated for every zoom type. Only ZOOM_USER_ONLY and ZOOM_WITH_STORE move
     * the camera; any other type falls into the empty else branch.
     */
    private fun applyZoom(latLng: LatLng, type: LocationController.UserZoomType) {
        userLocationMarker?.let { marker ->
            marker.k(true)
            marker.g(latLng)
        }
        when (type) {
            LocationController.UserZoomType.ZOOM_USER_ONLY -> moveCamera(latLng)
            LocationController.UserZoomType.ZOOM_WITH_STORE -> {
                // Try get store to that user should zoom in to
                val store = viewModel.findNearestStore(latLng.latitude, latLng.longitude)
                if (store == null) {
                    // or default to cam with user if no store available
                    moveCamera(latLng)
                } else {
                    // or zoom arround user and store
                    val storePosition = store.toMarkerItem().position
                    // calculate such that user is in the center
                    val builder = LatLngBounds.Builder()
                        .include(latLng)
                        .include(storePosition)
                        .include(
                            LatLng(
                                latLng.latitude - (storePosition.latitude - latLng.latitude),
                                latLng.longitude - (storePosition.longitude - latLng.longitude)
                            )
                        )

                    // The bounds hold the user, the store and the store's point mirrored through
                    // the user. For example, user (50.0, 14.0) and store (50.2, 14.3) give a
                    // mirror point of (49.8, 13.7), so the bounds span 49.8–50.2 by 13.7–14.3 with
                    // the user at their center.
                    map?.j {
                        map?.b(
                            CameraUpdateFactory.newLatLngBounds(
                                builder.build(),
                                resources.getDimension(R.dimen.grid_16).toInt()
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Zooms to at least level 15 around the position: maxOf keeps any larger value, so 17 stays 17
     * and 12 becomes 15. Does nothing while there is no map.
     */
    private fun moveCamera(position: LatLng) {
        map?.let { it.b(CameraUpdateFactory.newLatLngZoom(position, maxOf(15f, it.c().r))) }
    }

    /**
     * Returns early on a null or empty list, because LatLngBounds.Builder.build() throws when no
     * point has been included.
     */
    private fun fitAllStores() {
        val stores = viewModel.stores.value?.data?.first
        if (stores.isNullOrEmpty()) return

        val bounds = LatLngBounds.Builder()
        stores.forEach { store -> bounds.include(LatLng(store.coordinates.latitude, store.coordinates.longitude)) }
        map?.b(
            CameraUpdateFactory.newLatLngBounds(bounds.build(), resources.getDimension(R.dimen.grid_16).toInt())
        )
    }

    /**
     * Called once from onViewCreated; every observer is bound to viewLifecycleOwner, so it stops
     * together with the view.
     */
    private fun observeViewModel() {
        viewModel.stores.observe(viewLifecycleOwner, object : Resource.ResourceListener<Pair<List<Store>, StoresSortType>> {
            override fun onSuccess(data: Pair<List<Store>, StoresSortType>?) {
                binding.loadingView.hide()
                updateStoreList()
                if (data != null) {
                    val (stores, sortType) = data
                    // The callback runs after the sorted list is submitted. It looks the code up
                    // in stores and uses that index for both the selection and the scroll.
                    adapter.submitSorted(stores, sortType) {
                        if (scrollHandled) {
                            return@submitSorted
                        }

                        val storeCode = navArgs.storeCode
                        if (storeCode != null) {
                            val target = stores.firstOrNull { store -> store.code == storeCode }
                            if (target != null) {
                                val index = stores.indexOf(target)
                                adapter.setSelectedPosition(index)
                                binding.storeList.m1(index)
                                bottomSheetBehavior.J0(BottomSheetBehavior.STATE_EXPANDED)
                                scrollHandled = true
                            }
                        }
                    }
                } else {
                    // null submit to clear list
                    adapter.submitList(null)
                }
            }

            override fun onLoading() {
                binding.loadingView.show()
            }

            override fun onError(code: Int, message: String?) {
                // A 451 code hands off to handleInvalidSession; the loading view is hidden for
                // every error code.
                if (code == 451) {
                    handleInvalidSession(this@StoresFragment)
                }
                binding.loadingView.hide()
            }
        })
        viewModel.locationPermissionRequest.observe(viewLifecycleOwner) {
            // 8748 is the request code matched in onRequestPermissionsResult.
            requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 8748)
        }
        viewModel.locationSettingsResolution.observe(viewLifecycleOwner) {
            // 7491 is the request code matched in onActivityResult; the remaining arguments pass
            // no fill-in intent, no flags and no options.
            startIntentSenderForResult(it, 7491, null, 0, 0, 0, null)
        }
        // Each emitted location and zoom type goes to applyZoom; a null value is ignored.
        viewModel.userLocation.observe(viewLifecycleOwner) {
            it?.let { (location, type) -> applyZoom(LatLng(location.latitude, location.longitude), type) }
        }
        viewModel.callPermissionRequest.observe(viewLifecycleOwner) {
            // 4787 is handled in onRequestPermissionsResult by viewModel.onCallPermissionResult.
            requestPermissions(arrayOf("android.permission.CALL_PHONE"), 4787)
        }
        // Nothing happens when the store, its contact or the contact value is null.
        viewModel.callStoreEvent.observe(viewLifecycleOwner) { store ->
            store?.contact?.value?.let { IntentUtils.call(requireContext(), it) }
        }
        viewModel.dialStoreEvent.observe(viewLifecycleOwner) { store ->
            store?.contact?.value?.let { IntentUtils.dial(requireContext(), it) }
        }
        // Only an explicit false shows the offline screen, and only while the fragment is resumed.
        viewModel.connectivity.observe(viewLifecycleOwner) { connected ->
            if (connected == false && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                OfflineActivity.showOffline(requireContext(), null)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    /**
     * An empty grantResults, as happens for a cancelled request, is logged as dismiss. The view
     * model is told about the result in both cases.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            8748 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    firebaseUtils.logEvent("geolocation", bundleOf("geolocation_permission" to "allow"))
                } else {
                    firebaseUtils.logEvent("geolocation", bundleOf("geolocation_permission" to "dismiss"))
                }
                viewModel.onLocationPermissionResult()
            }
            4787 -> viewModel.onCallPermissionResult()
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The map is requested only while map is null. If Play services are unavailable, an error
     * dialog is shown and map stays null, so the next onResume checks again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        if (map == null) {
            val api = GoogleApiAvailability.getInstance()
            val code = api.isGooglePlayServicesAvailable(requireContext())
            if (code == ConnectionResult.SUCCESS) {
                val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                fragment.getMapAsync(this)
            } else {
                api.getErrorDialog(requireActivity(), code, 0)?.show()
            }
        }
    }

    /**
     * Only initAnimationDone is saved; the camera position and the sheet state are not.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("KEY_INIT_ANIMATION_DONE", initAnimationDone)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        adapter.setOnDetailClick { _, value ->
            onStoreDetailTap(value)
        }
        adapter.setOnPrimaryClick { _, value ->
            onStoreCallTap(value)
        }
        adapter.setOnSecondaryClick { _, value ->
            onStoreNavigateTap(value)
        }

        // Applies the container offset as equal top and bottom map padding each time it changes.
        BottomSheetDependentBehavior.from(binding.mapContainer).setOffsetListener { offset ->
            map?.setPadding(0, offset, 0, offset)
        }
        bottomSheetBehavior.W(bottomSheetCallback)
        // Tapping the header expands a sheet in any other state, and collapses one that is
        // expanded.
        binding.bottomSheetHeader.setOnClickListener {
            bottomSheetBehavior.J0(
                if (bottomSheetBehavior.k0() == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            )
        }
        binding.searchInput.addTextChangedListener(viewModel.searchTextWatcher)
        // Gaining focus expands the sheet and losing focus collapses it.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            bottomSheetBehavior.J0(if (hasFocus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
        }
        // The search action logs the phrase, hides the keyboard and fits the camera to all current
        // stores. Returning false for any other action leaves it to default handling.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                firebaseUtils.logEvent("search", bundleOf("searched_phrase" to v.text.toString()))
                KeyboardUtils.hideKeyboard(activity)
                fitAllStores()
                true
            } else {
                false
            }
        }
        // Posted so the text is set once the view is attached; the argument is applied only on the
        // first onStart.
        navArgs.searchText?.takeIf { !searchTextApplied }?.let {
            searchTextApplied = true
            binding.searchInput.post {
                applySearchText(it)
            }
        }
        binding.retryButton.setOnClickListener { viewModel.retry() }
    }

    /**
     * Clears the listeners set in onStart, so taps, text changes and sheet offsets are not handled
     * while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        viewModel.onStop()
        adapter.setOnDetailClick(null)
        adapter.setOnPrimaryClick(null)
        adapter.setOnSecondaryClick(null)

        BottomSheetDependentBehavior.from(binding.mapContainer).setOffsetListener(null)
        bottomSheetBehavior.r0(bottomSheetCallback)
        binding.bottomSheetHeader.setOnClickListener(null)
        binding.searchInput.removeTextChangedListener(viewModel.searchTextWatcher)
        binding.searchInput.setOnFocusChangeListener(null)
        binding.searchInput.setOnEditorActionListener(null)
        binding.retryButton.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved value takes precedence. Without saved state the field keeps its current value,
        // which survives when only the view is recreated.
        initAnimationDone = savedInstanceState?.getBoolean("KEY_INIT_ANIMATION_DONE") ?: initAnimationDone
        with(binding.storesListWrapper) {
            setAdapter(this@StoresFragment.adapter)
            recyclerView?.apply {
                layoutManager = TopSnappingLinearLayoutManager(context)
                (itemAnimator as SimpleItemAnimator).run {
                    // Change animations are turned off, so selection updates redraw rows in place
                    // without a cross-fade.
                    supportsChangeAnimations = false
                    x(0)
                }
                h(DividerDecoration(context))
            }
        }
        // Sizes the sheet to 65% of the root view's measured height; for example, 2000 px gives
        // 1300 px.
        fun setUpHeight(v: View) {
            with(binding.bottomSheet) {
                updateLayoutParams { height = (v.measuredHeight * .65f).toInt() }
            }
        }

        // If the root already has a valid layout, the height is set now. Otherwise a one-shot
        // listener removes itself and sets the height after the next layout.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            setUpHeight(view)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    setUpHeight(view)
                }
            })
        }
        observeViewModel()
    }

    /**
     * Padding is applied here from the current offset, because the offset listener set in onStart
     * may have fired while map was still null.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        setupClusterManager()
        addUserMarker()

        if (!initAnimationDone) {
            initAnimationDone = true
            with(defaultCameraPosition) {
                this@StoresFragment.map?.e(CameraUpdateFactory.newLatLngZoom(first, second))
            }
            // center user position from start on default camera position
            viewModel.findUserLocation()
        }

        BottomSheetDependentBehavior.from(binding.mapContainer).offset.let {
            this.map?.setPadding(0, it, 0, it)
        }
    }

    override fun getScreenTitle() = getString(R.string.screen_title_stores)

    /**
     * While the sheet is in any state other than collapsed, back collapses it and the press is
     * consumed. When the sheet is collapsed, false lets the default back handling run.
     */
    override fun onBackPressed(): Boolean {
        return if (bottomSheetBehavior.k0() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.J0(BottomSheetBehavior.STATE_COLLAPSED)
            true
        } else {
            false
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_stores, container, false)
    }

    override fun hasOptionsMenu() = true

    override fun createOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_stores, menu)
    }

    /**
     * The location result arrives through the userLocation observer and is applied by applyZoom.
     */
    override fun onOptionsItemClicked(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_my_location) {
            viewModel.findUserLocation()
            true
        } else {
            super.onOptionsItemClicked(item)
        }
    }

    /**
     * Only RESULT_OK for 7491 is acted on; any other result code for that request is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            7491 -> {
                if (resultCode == Activity.RESULT_OK) {
                    firebaseUtils.logEvent("geolocation_alert_tap", bundleOf("geolocation_option" to "ok"))
                    viewModel.onLocationEnabled()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getViewModelClass() = StoresViewModel::class.java
}
