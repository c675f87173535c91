/*
 * Runs a product search screen. Text typed in the search field and the state of the checkbox go to
 * the view model. Its search results LiveData feeds an Epoxy controller that draws a grid, while a
 * separate UI state LiveData switches the state layout between loading, empty, success and error
 * views. A keyboard observer moves the content container's bottom margin and keeps an "is open"
 * flag; every history addition made here (item taps, the editor action, starting a drag scroll)
 * happens only while that flag is set. The observer is created in onViewCreated, started in
 * onResume, stopped in onStop and loses its listener in onDestroyView.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import cz.pelvalin.mobile.rossmann.analytics.Events
import app.binding4.DeliveryFilterBinding
import app.util.ScopedFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterSheetFragment
import cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy.ProductSearchController
import cz.pelvalin.mobile.rossmann.products.search.presentation.grid.GridAutoFitLayoutManager
import cz.pelvalin.mobile.view.InterceptTouchFrameLayout
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption.ClickAndCollectWithStore
import keyboard.KeyboardObserver
import app.util.KeyboardUtils
import app.util.ViewState
import app.resources.ids.StringRes
import app.resources.ids.ViewResourceIds
import app.resources.ids.DimenRes
import app.resources.ids.LayoutIds
import app.analytics.AnalyticsHub
import analytics2.ScreenNames
import app.deeplink.deeplinkProvider
import navigation.observeResult
import filter.ParameterValue
import mappers.toFilterParametersArg
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductsSearchFragment : ScopedFragment(LayoutIds.fragment_products_search) {

    private val binding by fragmentViewBinding(DeliveryFilterBinding::bind)
    private val viewModel by viewModel<ProductSearchViewModel>()
    private lateinit var controller: ProductSearchController
    private var keyboardObserver: KeyboardObserver? = null
    /**
     * Gets keyboard heights from the observer, turns them into the container's bottom margin and
     * remembers whether the keyboard is open, so the other callbacks can read that flag.
     */
    private val keyboardListener = object : KeyboardObserver.Listener {
        private var keyboardVisible = false
        override fun onKeyboardHeightChanged(height: Int) {
            val container = binding.contentContainer
            // The margin change needs existing layout params, so a container without any fails
            // here rather than being skipped.
            val layoutParams = container.layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
            )
            // Any positive height counts as open; a height of zero resets the flag and the margin.
            keyboardVisible = height > 0
            (layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    when {
                        // For example, at density 2.0 spacingPx is 112 px, so an 800 px keyboard
                        // gives a bottom margin of 688 px. Margin params are only adjusted when
                        // the layout params are MarginLayoutParams.
                        keyboardVisible -> bottomMargin = height - spacingPx.toInt()
                        else -> bottomMargin = 0
                    }
                }
            // The params are assigned back so the new margin is applied in the next layout.
            container.layoutParams = layoutParams
        }

        // Read by the controller's item callbacks, the editor action and the scroll listener to
        // decide whether to write search history.
        fun isKeyboardVisible(): Boolean {
            return keyboardVisible
        }

        // Extra spacing above the keyboard while it is displayed
        private val spacingPx: Float
            get() = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                56f,
                resources.displayMetrics
            )
    }

    private fun getSearchText() = binding.inputEditText.text.toString()

    override fun onDestroyView() {
        // The listener reads the binding, which is tied to the view, so it is detached before the
        // view goes away.
        keyboardObserver?.removeListener(keyboardListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        keyboardObserver?.start()
    }

    override fun onStop() {
        super.onStop()
        keyboardObserver?.stop()
        // A screen view is reported each time the fragment stops.
        AnalyticsHub.trackScreen(ScreenNames.searchName)
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyboard
        keyboardObserver = KeyboardObserver(requireActivity()).also {
            it.addListener(keyboardListener)
        }
        kotlin.run {
            val root = binding.root
            val searchInput = binding.inputEditText
            // The root layout intercepts touches so a tap anywhere outside the search field can
            // close the keyboard.
            root.hideKeyboardOnTouchOutside(searchInput)
        }

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_account_settings -> findNavController().navigate(
                    deeplinkProvider().accountSettings()
                )

                else -> throw IllegalStateException("Unknown item $it")
            }
            true
        }

        // Controller
        controller = ProductSearchController(
            viewLifecycleOwner.lifecycleScope,
            {},
            {
                if (keyboardListener.isKeyboardVisible()) {
                    viewModel.addProductToSearchHistory(it)
                }
                // Navigation to the detail screen happens whether or not the product was recorded
                // in history.
                navigateToProductDetail(it.erpId)
            },
            { product, sharedView -> CartButton.startDrag(product.id, sharedView) },
            { producer ->
                if (keyboardListener.isKeyboardVisible()) {
                    viewModel.addProducerToSearchHistory(producer)
                }
                // A producer opens the category screen with no category id, filtered to that
                // producer through the "producer" parameter.
                findNavController().navigate(
                    SearchDirections.openCategory(
                        null,
                        FilterParametersArg(
                            parameters = mapOf(
                                "producer" to ParameterValue.Simple(
                                    listOf(producer.id)
                                )
                            )
                        )
                    )
                )
            },
            {
                if (keyboardListener.isKeyboardVisible()) {
                    viewModel.addCategoryToSearchHistory(it)
                }
                findNavController().navigate(SearchDirections.openCategory(erpId = it.erpId))
            },
            viewModel::addProductToCart,
            viewModel::updateItemQuantity,
            {
                binding.inputEditText.apply {
                    setText(it)
                    // Setting the text also fires the text watcher below, so picking a history
                    // entry starts a search; the cursor is moved to the end of the text.
                    setSelection(it.length)
                }
            },
            viewModel::deleteSearchHistory,
            viewModel::loadProductsForNextPage,
            viewModel::loadProducersForNextPage,
            viewModel::loadCategoriesForNextPage
        )
        // Without a context no layout manager is built and the RecyclerView gets null.
        val layoutManager = context?.let { ctx ->
            val columnWidth = resources.getDimension(DimenRes.productColumnWidth).toInt()
            GridAutoFitLayoutManager(ctx, columnWidth, 2)
        }?.also {
            val spanCount = it.spanCount
            // The controller receives the computed span count before its span size lookup is
            // attached to the layout manager.
            controller.setSpanCount(spanCount)
        }?.also {
            it.spanSizeLookup = controller.spanSizeLookup
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(
            EpoxyItemSpacingDecorator(resources.getDimensionPixelSize(DimenRes.itemSpacing))
        )
        binding.recyclerView.setController(controller)

        // Search input
        binding.inputEditText.addTextChangedListener(
            afterTextChanged = {
                binding.toolbar.title = if (it.isNullOrEmpty()) {
                    resources.getString(StringRes.searchTitle)
                } else {
                    // The title uses the query only when the field holds text; empty text shows
                    // the plain title.
                    resources.getString(StringRes.searchTitleWithQuery, binding.inputEditText.text)
                }
                viewModel.updateSearchQuery(it.toString(), binding.checkBox.isChecked)
            }
        )
        // Toggling the checkbox re-runs the current query with the new value.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateSearchQuery(getSearchText(), isChecked)
        }

        // Delivery
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(
                deeplinkProvider().internalDeliverySelect()
            )
        }
        // Filters
        binding.filterFab.setOnFabClickListener {
            // The current search parameters become the filter screen's preselected values,
            // together with the query text and its availability flag.
            val parameters = viewModel.searchParameters.toFilterParametersArg()
            AnalyticsHub.trackEvent(Events.Ecom.Filter.filterTap())
            findNavController().navigate(
                SearchDirections.openFilters(
                    viewModel.searchQuery.run {
                        FilterFragmentArgs.FulltextFilter(value, showUnavailableProducts, parameters)
                    }
                )
            )
        }
        observeResult<FilterSheetFragment.Result>(R.id.productsSearchFragment, "filterRequest") { result ->
            if (result is FilterSheetFragment.Accepted) {
                // Only an accepted result changes the search; any other result leaves the
                // parameters as they are.
                viewModel.updateSearchParameters(result.parameters.toFilterGroup())
            }
        }

        observeViewModel()

        with(binding.inputEditText) {
            // The focus listener is set before requestFocus, so focusing the field on creation
            // also shows the keyboard.
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    KeyboardUtils.showKeyboard(v)
                }
            }
            requestFocus()
            setOnEditorActionListener { _, _, _ ->
                if (keyboardListener.isKeyboardVisible()) {
                    viewModel.addQueryToSearchHistory()
                }
                // Always returns true, so the editor action is consumed even when nothing is
                // recorded.
                true
            }
        }
    }

    /**
     * Hides the keyboard after a press that lands outside touchExceptionView; touches are never
     * consumed.
     */
    private fun InterceptTouchFrameLayout.hideKeyboardOnTouchOutside(
        touchExceptionView: View
    ) {
        val textViewRect = Rect()
        val location = IntArray(2)
        setInterceptTouchListener {
            if (it.actionMasked == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates are copied right away because the posted block runs after
                // the event has been dispatched.
                val rawX = it.rawX.toInt()
                val rawY = it.rawY.toInt()
                this.post {
                    // If pressed outside the search EditText
                    textViewRect.set(0, 0, touchExceptionView.width, touchExceptionView.height)
                    touchExceptionView.getLocationOnScreen(location)
                    // The rect starts at the view's size and is shifted to its screen position so
                    // it can be compared with raw coordinates. For example, a 300x48 field at
                    // screen (16, 100) covers x 16 to 316 and y 100 to 148, so a press at (200,
                    // 120) keeps the keyboard open.
                    textViewRect.offset(location[0], location[1])
                    if (!textViewRect.contains(
                            rawX,
                            rawY
                        )
                    ) {
                        // Hiding waits 160 ms and only happens when the view is still attached
                        // to the window at that moment.
                        this.postDelayed({
                            if (isAttachedToWindow) {
                                KeyboardUtils.hideKeyboard(activity)
                            }
                        }, 160L)
                    }
                }
            }
            // Returning false leaves the touch to the child views, so taps still reach buttons and
            // the list.
            false // Dispatch further
        }
    }

    private fun navigateToProductDetail(erpId: String) {
        findNavController().navigate(
            deeplinkProvider().productDetail(erpId)
        )
    }

    private fun observeViewModel() {
        viewModel.searchResults.observe(viewLifecycleOwner, Observer(::submitSearchResults))
        viewModel.searchHistoryUiStateLiveData.observe(
            viewLifecycleOwner,
            Observer { uiState ->
                binding.filterFab.isVisible =
                    (uiState as? ViewState.Success)?.value?.showFilterButton == true
                val stateLayout = binding.stateLayout
                when (uiState) {
                    is ViewState.Empty -> {
                        stateLayout.setState(StateLayout.State.LOADING)
                        // An Empty state shows loading and jumps back to the top of the list.
                        binding.recyclerView.scrollToPosition(0)
                    }

                    is ViewState.SuccessEmpty -> {
                        stateLayout.setState(StateLayout.State.SUCCESS_EMPTY)
                        // Overrides from the state are applied first. The length check below
                        // covers every case, so the empty title always ends up coming from it.
                        if (uiState.overrideIcon) stateLayout.setEmptyIconResource(uiState.icon)
                        if (uiState.overrideTitle) stateLayout.setEmptyTitleResource(uiState.title)
                        if (uiState.overrideDescription) stateLayout.setEmptyDescriptionResource(uiState.description)
                        if (uiState.overrideActionText) stateLayout.setEmptyActionTextResource(uiState.actionText)
                        when {
                            // For example, "ab" (length 2) shows the no-results title with the
                            // query, while "a" shows the query-too-short title.
                            getSearchText().length >= 2 -> {
                                stateLayout.setEmptyTitleFormatted(StringRes.searchNoResults, getSearchText())
                                    .setEmptyDescriptionResource(uiState.description)
                            }

                            getSearchText().length < 2 -> {
                                stateLayout.setEmptyTitleResource(StringRes.searchQueryTooShort)
                                    .setEmptyDescriptionResource(uiState.description)
                            }
                        }
                    }

                    is ViewState.Success -> {
                        stateLayout.setState(StateLayout.State.SUCCESS)
                    }

                    is ViewState.Failure -> {
                        stateLayout.setState(StateLayout.State.FAILURE)
                        // A Failure shows its own message as the title, unlike Error, which uses
                        // fixed strings.
                        stateLayout.setErrorTitle(uiState.message)
                    }

                    is ViewState.Error -> {
                        stateLayout.setState(StateLayout.State.ERROR)
                        stateLayout.setErrorTitleResource(StringRes.errorTitle)
                            .setErrorDescriptionResource(StringRes.errorDescription)
                            .setErrorActionTextResource(StringRes.tryAgain)
                            .setErrorActionClickListener {
                                // Retry re-sends the current text and checkbox state, like a fresh
                                // edit.
                                viewModel.updateSearchQuery(
                                    getSearchText(),
                                    binding.checkBox.isChecked
                                )
                            }
                    }
                }
            }
        )
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Starting a drag while the keyboard is open saves the current query to history.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && keyboardListener.isKeyboardVisible()) {
                viewModel.addQueryToSearchHistory()
            }
        }
    }

    private fun submitSearchResults(state: SearchState?) {
        // A null state changes nothing on screen.
        if (state != null) {
            controller.setData(state)
            // The delivery info is shown only when a delivery service is known. The store street
            // is passed only for click-and-collect with a store; otherwise it is null.
            binding.deliveryInfo.isVisible = state.deliveryService != null
            state.deliveryService?.also { deliveryService ->
                binding.deliveryInfo.update(
                    deliveryService is DeliveryOption.HomeDeliveryWithAddress ||
                            deliveryService is DeliveryOption.PickUpDeliveryWithStore,
                    (deliveryService as? ClickAndCollectWithStore)?.rossmannStore?.street
                )
            }
            // The checkbox appears only for search results that contain products and have a
            // delivery service.
            binding.checkBox.isVisible =
                state is SearchState.SearchResults && state.products.data.isNotEmpty() && state.deliveryService != null
            // The filter button is marked as checked when the search results use filters other
            // than the defaults.
            binding.filterFab.isChecked = state is SearchState.SearchResults && !state.hasDefaultFilters
        }
    }
}
