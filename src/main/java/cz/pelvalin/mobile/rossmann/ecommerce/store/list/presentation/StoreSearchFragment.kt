/*
 * Shows a searchable, paged list of stores inside a bottom sheet, filtered by the typed text and
 * an only-available switch, and asks for fine location permission each time the fragment starts.
 * Text edits, switch toggles and the error retry all go to viewModel.setSearchFilter with the
 * current query and switch state, while the permission result and the toolbar location item go to
 * viewModel.setPermissionsState. The view model answers through three LiveData streams: stores
 * fills the list controller, uiState drives the StateLayout, focus and dialogs, and cartEmpty
 * shows or hides the switch. The host bottom sheet's toolbar is shared: this screen sets its title
 * and menu when the view is created and clears the menu when the view is destroyed.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation

import app.analytics.AnalyticsHub
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import navigation.findBottomSheet
import app.ui.sheet.NavHostBottomSheet as BottomSheetToolbarFragment
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentStoreSearchBinding
import cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy.StoreController
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import decoration.SpacingItemDecoration
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analytics2.ScreenNames
import app.store.StoreState
import storesearch.StoreSearchFragmentArgs
import app.util.KeyboardUtils
import app.util.PartialList
import app.util.ViewState

class StoreSearchFragment : ScopeFragment(R.layout.fragment_store_search) {

    private val binding by viewBinding(FragmentStoreSearchBinding::bind)
    /**
     * Both delegates are lazy, so reading navArgs, which is declared on the next line, works; the
     * delivery service id and store type are read once, when the view model is first created.
     */
    private val viewModel by viewModel<StoreSearchViewModel> { parametersOf(navArgs.deliveryServiceId, navArgs.storeType) }
    private val navArgs by navArgs<StoreSearchFragmentArgs>()

    /**
     * Registered as a property initializer, before the fragment reaches the created state, as the
     * Activity Result API requires; the callback stores the answer in the view model first and
     * then updates the loading texts.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isAllowed: Boolean ->
        viewModel.setPermissionsState(isAllowed)
        setPermissionState(isAllowed)
    }

    /**
     * Assigned in onViewCreated before observeViewModel runs, and the stores observer calls it, so
     * that order has to be kept.
     */
    private lateinit var storesController: StoreController

    /**
     * Both getters read the views at call time, so each caller gets the current switch state and
     * query text rather than a cached value.
     */
    private val isOnlyAvailableChecked: Boolean
        get() = binding.showOnlyAvailable.isChecked

    private val searchQuery: String
        get() = binding.searchText.text.toString()

    override fun onDestroyView() {
        super.onDestroyView()
        (findBottomSheet() as BottomSheetToolbarFragment).toolbar?.menu?.clear()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including when coming back from store detail or the system
        // settings.
        AnalyticsHub.trackScreen(ScreenNames.getDeliveryPointsName(navArgs.analyticsName))
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start; when the permission is already granted the request returns true
        // without a dialog, so the view model gets the current state each time.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only SHOP and PICKUP set a title; the safe cast skips it when the host is not that sheet
        // type, and other store types keep the toolbar's existing title.
        when (navArgs.storeType) {
            StoreType.SHOP -> {
                (findBottomSheet() as? BottomSheetToolbarFragment)?.toolbar?.setTitle(R.string.store_search_title_shop)
            }

            StoreType.PICKUP -> {
                (findBottomSheet() as? BottomSheetToolbarFragment)?.toolbar?.setTitle(R.string.store_search_title_pickup)
            }

            else -> {
                // no-op
            }
        }

        // The toolbar may be null, in which case neither the menu nor its click listener is set.
        with((findBottomSheet() as BottomSheetToolbarFragment).toolbar) {
            this?.inflateMenu(R.menu.menu_store_search)
            this?.setOnMenuItemClickListener(::onMenuItemClick)
        }

        // The switch shows only for SHOP with a non-empty cart; for example, PICKUP with items in
        // the cart is GONE, and SHOP with an empty cart is GONE.
        viewModel.cartEmpty.observe(viewLifecycleOwner) { cartEmpty ->
            binding.showOnlyAvailable.visibility =
                if (cartEmpty || navArgs.storeType != StoreType.SHOP) View.GONE else View.VISIBLE
        }

        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.store_list_divider_spacing)
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.store_list_divider_spacing)

        binding.storeList.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                R.drawable.store_list_divider,
                horizontalSpacing = horizontalSpacing,
                verticalSpacing = verticalSpacing
            )
        )

        // The first lambda opens detail for the clicked store id, passing on this screen's
        // analytics name and delivery service id; the second gives the controller the view model's
        // call for loading the next page.
        storesController = StoreController(
            { storeId ->
                findNavController().navigate(
                    OpenStoreDetailDirections.create(
                        storeId,
                        navArgs.analyticsName,
                        navArgs.deliveryServiceId,
                        true
                    )
                )
            },
            viewModel::loadStoresForNextPage
        )

        binding.storeList.setController(storesController)

        // Only afterTextChanged acts: every edit re-sends the whole text together with the switch
        // state, so the view model sees each keystroke.
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charText: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(charText: Editable?) {
                viewModel.setSearchFilter(charText.toString(), isOnlyAvailableChecked)
            }

            override fun onTextChanged(charText: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }
        })

        binding.storeList.addOnScrollListener(scrollListener)

        binding.showOnlyAvailable.setOnCheckedChangeListener(this::onOnlyAvailableChanged)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Item animations are switched off before any list data arrives.
        binding.storeList.itemAnimator = null

        // Any state other than Stores clears the list by passing an empty PartialList.
        viewModel.stores.observe(viewLifecycleOwner) { state ->
            when (state) {
                is StoreState.Stores -> {
                    storesController.setData(state.data)
                }

                else -> storesController.setData(PartialList())
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Empty -> {
                    // Empty is shown as loading and the list jumps to its top, so a new result set
                    // starts at its first store.
                    binding.stateSearch.setState(StateLayout.State.LOADING)
                    binding.storeList.scrollToPosition(0)
                }

                is ViewState.SuccessEmpty -> {
                    binding.stateSearch.setState(StateLayout.State.SUCCESS_EMPTY)
                    // Each override flag decides whether the resource carried by the state
                    // replaces the layout's default empty text.
                    state.apply {
                        if (overrideIcon) {
                            binding.stateSearch.setEmptyIconResource(icon)
                        }
                        if (overrideTitle) {
                            binding.stateSearch.setEmptyTitleResource(title)
                        }
                        if (overrideDescription) {
                            binding.stateSearch.setEmptyDescriptionResource(description)
                        }
                        if (overrideActionText) {
                            binding.stateSearch.setEmptyActionTextResource(actionText)
                        }
                    }
                    // The title is set again here, formatted with the current query, or cleared
                    // when the state's title is null.
                    if (state.overrideTitle) {
                        state.title?.let { title ->
                            binding.stateSearch.setEmptyTitleFormatted(title, searchQuery)
                        } ?: binding.stateSearch.setEmptyTitle(null)
                    }
                    binding.searchText.requestFocus()
                }

                is ViewState.Success -> {
                    binding.stateSearch.setState(StateLayout.State.SUCCESS)
                    // The Boolean carried by Success decides whether the location dialog appears;
                    // focus returns to the search box only when it holds text.
                    val isEmptyAndCurrentPosition = state.value

                    if (searchQuery.isNotEmpty()) {
                        binding.searchText.requestFocus()
                    }

                    if (isEmptyAndCurrentPosition) {
                        showLocationDialog()
                    }
                }

                is ViewState.Failure -> {
                    binding.stateSearch.setState(StateLayout.State.FAILURE)
                    binding.apply {
                        state.message
                        state.value
                    }
                }

                is ViewState.Error -> {
                    binding.stateSearch.setState(StateLayout.State.ERROR)
                    binding.apply {
                        state.throwable
                        state.value
                        // Retry reads the query and switch state at click time, not when the error
                        // arrived.
                        stateSearch
                            .setErrorTitleResource(R.string.store_search_error_title)
                            .setErrorDescriptionResource(R.string.store_search_error_description)
                            .setErrorActionTextResource(R.string.store_search_error_action)
                            .setErrorActionClickListener {
                                viewModel.setSearchFilter(searchQuery, isOnlyAvailableChecked)
                            }
                        searchText.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Handles clicks on the toolbar menu items; any click other than the location item
     * with the location permission granted shows the permission dialog
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        // The permission is checked anew on each click rather than taken from the last request
        // result.
        if (item.itemId == R.id.action_location &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Re-sends the granted state to the view model and scrolls back to the first store.
            viewModel.setPermissionsState(true)
            binding.storeList.scrollToPosition(0)
        } else {
            showPermissionDeniedDialog()
        }

        return true
    }

    private fun onOnlyAvailableChanged(button: CompoundButton, isChecked: Boolean) {
        // The query is read from the text field at toggle time, so both filters are always sent
        // together.
        viewModel.setSearchFilter(searchQuery, isChecked)
    }

    private fun setPermissionState(isGranted: Boolean) {
        binding.stateSearch.apply {
            // Granted sets the loading title and description; denied clears the loading view
            // through clearLoadingView.
            if (isGranted) {
                setLoadingTitleResource(R.string.store_search_loading_title)
                setLoadingDescriptionResource(R.string.store_search_loading_description)
            } else {
                clearLoadingView()
            }
        }
    }

    /**
     * A function that displays a message dialog with a single confirm button
     */
    private fun showLocationDialog() {
        // Shown whenever a Success state carries true; its only button just closes it.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.store_search_location_dialog_message)
            .setPositiveButton(R.string.dialog_ok, this::onLocationDialogConfirm)
            .show()
    }

    /**
     * Empty handler: AlertDialog buttons dismiss the dialog themselves.
     */
    private fun onLocationDialogConfirm(dialog: DialogInterface, which: Int) {
        // no-op
    }

    /**
     * A function that displays dialog where user can either cancel or open the system settings
     */
    private fun showPermissionDeniedDialog() {
        // The positive button only closes the dialog; the negative button leads to the app's
        // settings page.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.store_search_permission_dialog_title)
            .setMessage(R.string.store_search_permission_dialog_message)
            .setPositiveButton(R.string.dialog_ok, this::onPermissionDeniedCancel)
            .setNegativeButton(R.string.store_search_permission_dialog_settings, this::openAppSettings)
            .show()
    }

    private fun onPermissionDeniedCancel(dialog: DialogInterface, which: Int) {
        // no-op
    }

    /**
     * A listener that listens for an open settings click and opens the system settings
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        // ACTION_APPLICATION_DETAILS_SETTINGS opens this app's own page in the system settings.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireContext().packageName, null)
        )
        // After the user returns, onStart runs again and re-requests the permission, so a change
        // made in settings is picked up.
        startActivity(intent)
    }

    /**
     * Created with the fragment, before onViewCreated adds it to the list; only the start of a
     * drag hides the keyboard and clears focus, and settling and idle states are ignored.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    KeyboardUtils.hideKeyboardAndClearFocus(binding.storeList)
                }

                else -> {
                    /* no - OP */
                }
            }
        }
    }
}
