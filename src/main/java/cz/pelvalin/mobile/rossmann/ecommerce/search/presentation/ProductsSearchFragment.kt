/*
 * Runs a product search screen in which typed text and an "include unavailable" switch drive a
 * Koin-provided view model, whose observed results, state and delivery preferences feed an Epoxy
 * controller, a state layout and a delivery info bar. onViewCreated wires everything in order:
 * keyboard watcher, scroll and toolbar listeners, the controller with its click and paging
 * callbacks, the grid layout manager, the text watcher, and then the observers. Every change to
 * the text or the switch, and the error retry button, calls setQuery with both current values. A
 * keyboard height listener lifts the state layout above the soft keyboard, and the watcher is
 * paused and resumed with the fragment.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.presentation

import android.annotation.SuppressLint
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentProductsSearchBinding
import cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.epoxy.ProductSearchController
import cz.pelvalin.mobile.rossmann.ecommerce.search.presentation.grid.GridAutoFitLayoutManager
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding

import filter.FilterParameter
import haptics.Haptics
import keyboard.KeyboardHeightProvider
import navigation.RegistrationRoute
import res.DimenRes
import res.IdRes
import res.ModelLayoutRes
import res.StringRes
import search.SearchRoutes
import ui.KeyboardUtils
import cz.pelvalin.mobile.rossmann.architecture.UiState

import io.ktor.client.plugins.ResponseException

import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class ProductsSearchFragment: Fragment(ModelLayoutRes.fragment_products_search), KoinScopeComponent {

    /**
     * Koin scope tied to this fragment's lifetime, required by KoinScopeComponent.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentProductsSearchBinding::bind)
    /**
     * Reads the live field text on each access, so callers always get the current query rather
     * than a cached copy.
     */
    private val searchText: String get() = binding.searchText.text.toString()

    private val viewModel by viewModel<ProductSearchViewModel>()

    /**
     * Set in onViewCreated before observeViewModel, so observers can use it safely.
     */
    private lateinit var controller: ProductSearchController
    /**
     * Null until the view is created; onPause and onResume use a null-safe call so they do nothing
     * before that.
     */
    private var keyboardWatcher: KeyboardHeightProvider? = null
    private val keyboardHeightListener = object : KeyboardHeightProvider.Listener {
        // Despite its name, this takes no argument and always returns 56 dp in pixels for the
        // current display density.
        private fun dpToPx(): Float {
            val displayMetrics = resources.displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                56f,
                displayMetrics
            )
        }

        // A positive height sets the bottom margin to the keyboard height minus 56 dp. For
        // example, at density 2.0 a keyboard of 800 px gives a margin of 800 - 112 = 688 px. Zero
        // or less resets it to 0. Params that are not margin params are left unchanged.
        override fun onKeyboardHeightChanged(height: Int) {
            binding.stateSearch.run {
                val layoutParams = layoutParams
                (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    if (height > 0) {
                        bottomMargin = height - dpToPx().toInt()
                    } else {
                        bottomMargin = 0
                    }
                }
                // Assigning the params back is what makes the view lay itself out again with the
                // new margin.
                setLayoutParams(layoutParams)
            }
        }
    }

    //     L I F E C Y C L E
    //-------------------------------

    override fun onPause() {
        super.onPause()
        keyboardWatcher?.pause()
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher?.resume()
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watcher is built from the activity and gets the listener before it is resumed in
        // onResume.
        keyboardWatcher = KeyboardHeightProvider(requireActivity())
            .apply { addListener(keyboardHeightListener) }
        // Dragging the result list hides the keyboard; see scrollListener.
        binding.searchResult.addOnScrollListener(scrollListener)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)

        // Paging callbacks and cart actions go straight to the view model. Producer clicks open
        // the filter route with a single "producer" parameter holding that producer's id, and
        // category clicks open the product route with the category id.
        controller = ProductSearchController(
            scope = viewLifecycleOwner.lifecycleScope,
            onRedirectClick = { openSearch(it.query) },
            onProductClick = { product, v ->
                KeyboardUtils.hideKeyboard(v)

                val item = ClipData.Item(product.label)
                val clipData = ClipData(product.label, arrayOf("rossmann/product"), item)
                val shadowBuilder = View.DragShadowBuilder(v)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The product drag starts from the fragment's root view, carrying a ClipData
                    // with the product label and the MIME type "rossmann/product". The shadow is
                    // drawn from the tapped item. Below API N the deprecated startDrag is used
                    // instead, and a 50 ms vibration follows if a context is attached.
                    view.startDragAndDrop(clipData, shadowBuilder, null, 0)
                } else {
                    @Suppress("DEPRECATION")
                    view.startDrag(clipData, shadowBuilder, null, 0)
                }
                context?.let { Haptics.vibrate(it, 50L) }
            },
            onProducerClick = { producer ->
                findNavController().navigate(
                    SearchRoutes.filter(
                        null,
                        filterParameters = FilterParametersArg(
                            parameters = mapOf(
                                "producer" to FilterParameter.FilterParameterValues(listOf(producer.id))
                            )
                        )
                    )
                )
            },
            onCategoryClick = {
                findNavController().navigate(SearchRoutes.product(it.id))
            },
            onAddProductToCart = viewModel::addProductToCart,
            onItemQuantityChanged = viewModel::updateItemQuantity,
            onLoadMoreProducts = viewModel::loadProductsForNextPage,
            onLoadMoreProducers = viewModel::loadProducersForNextPage,
            onLoadMoreCategories = viewModel::loadCategoriesForNextPage
        )

        // Null when the fragment has no context, and then the span settings below are skipped and
        // the list gets a null layout manager.
        val layoutManager = context?.let {
            val itemWidth = resources.getDimension(DimenRes.search_item_width).toInt()
            GridAutoFitLayoutManager(it, itemWidth, 2)
        }

        // The controller takes its span count from the layout manager so that its span size lookup
        // matches the grid.
        layoutManager?.let{controller.spanCount = it.spanCount}
        layoutManager?.spanSizeLookup = controller.spanSizeLookup

        binding.searchResult.layoutManager = layoutManager
        binding.searchResult.setController(controller)


        // Only afterTextChanged acts. It sets the toolbar title to the query form when the text is
        // non-empty and the plain form otherwise, then re-queries.
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.toolbar.title = when {
                    !editable.isNullOrEmpty() -> resources.getString(StringRes.search_title_query, binding.searchText.text)
                    else -> resources.getString(StringRes.search_title)
                }

                // Each keystroke passes the switch's current state along with the text, so both
                // inputs stay in step.
                viewModel.setQuery(editable.toString(), binding.showUnavailable.isChecked)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Toggling the switch re-runs the query with the current text and the new checked state.
        binding.showUnavailable.setOnCheckedChangeListener(::onFilterChecked)
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(SearchRoutes.deliveryPreferences())
        }

        observeViewModel()

        // The focus listener is attached before requestFocus, so that focusing the field on
        // creation also shows the keyboard.
        binding.searchText.setOnFocusChangeListener(::onSearchFocusChanged)
        binding.searchText.requestFocus()
        binding.searchText.setOnEditorActionListener(::onSearchEditorAction)
    }

    //     P R I V A T E
    //-------------------------------

    private val scrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Only the start of a user drag hides the keyboard; fling and idle states are ignored.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideKeyboard(binding.searchResult)
            }
        }
    }

    /**
     * Used for redirect items, which navigate to the directions built from the redirect's query.
     */
    private fun openSearch(query: String) {
        val directions = RegistrationRoute.from(this).toDirections(query)
        findNavController().navigate(directions)
    }

    private fun observeViewModel() {
        // The delivery bar and the switch are shown only when a delivery method is set. setInfo
        // still runs for any non-null preferences, passing isHome true only for HOME and the shop
        // name if there is one.
        viewModel.deliveryPreferences.observe(viewLifecycleOwner) { deliveryPreferences ->
            val showLayout = deliveryPreferences?.deliveryMethod != null
            binding.deliveryInfo.isVisible = showLayout
            binding.showUnavailable.isVisible = showLayout

            deliveryPreferences?.let {
                binding.deliveryInfo.setInfo(
                    isHome = deliveryPreferences.deliveryMethod == DeliveryMethod.HOME,
                    place = deliveryPreferences.shop?.name
                )
            }
        }

        // Products, categories and producers are handed to the controller together on each
        // emission.
        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            controller.setData(
                result.products,
                result.categories,
                result.producers
            )
        }

        viewModel.searchResultState.observe(viewLifecycleOwner) { result ->
            binding.stateSearch.run {
                when (result) {
                    is UiState.Loading -> {
                        setState(StateLayout.State.LOADING)
                        // Each new load scrolls the list back to the top.
                        binding.searchResult.scrollToPosition(0)
                    }

                    is UiState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                    }

                    is UiState.Error -> {
                        val throwable = result.throwable
                        // A ResponseException with status 451 posts "geoblock" on the event bus
                        // instead of showing the error layout. Any other error shows the error
                        // state with a retry button.
                        if(throwable is ResponseException && throwable.response.status.value == 451) {
                            EventBus.instance.post("geoblock")
                        } else {
                            setState(StateLayout.State.ERROR)
                            setErrorTitle(StringRes.error_title)
                                .setErrorMessage(StringRes.error_message)
                                .setErrorButtonText(StringRes.error_retry)
                                .setOnErrorButtonClick {
                                    // Retry re-sends the current text and switch state.
                                    viewModel.setQuery(searchText, binding.showUnavailable.isChecked)
                                }
                        }
                    }

                    is UiState.Empty -> {
                        // Texts supplied by the state are applied first. The query length then
                        // picks the message set: 2 or more characters resets the empty view and
                        // shows the "no results" title with the query, while fewer shows the
                        // short-query title and subtitle.
                        setState(StateLayout.State.SUCCESS_EMPTY)

                        if (result.hasTitle) setEmptyTitle(result.title)
                        if (result.hasSubtitle) setEmptySubtitle(result.subtitle)
                        if (result.hasButtonText) setEmptyButtonText(result.buttonText)
                        if (result.hasImage) setEmptyImage(result.image)

                        when {
                            searchText.length >= 2 -> {
                                resetEmpty()
                                    .setEmptyTitleRes(StringRes.search_empty_title, searchText)
                                    .setEmptySubtitleRes(StringRes.search_empty_subtitle)
                            }
                            searchText.length < 2 -> {
                                setEmptyTitleRes(StringRes.search_short_query_title)
                                    .setEmptySubtitleRes(StringRes.search_short_query_subtitle)
                            }
                        }
                    }

                    is UiState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        // The failure message comes from the state itself rather than from string
                        // resources.
                        setFailureMessage(result.message)
                    }
                }
            }
        }
    }

    private fun onNavigationClick(v: View) {
        findNavController().navigateUp()
    }

    /**
     * Only the toolbar action item is handled. It navigates to the route's toolbar action, and any
     * other item id throws IllegalStateException.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            IdRes.toolbar_action -> {
                val directions = RegistrationRoute.from(this).toToolbarAction()
                findNavController().navigate(directions)
                true
            }
            else -> throw IllegalStateException("Unknown item $item")
        }
    }
    
    private fun onFilterChecked(button: CompoundButton, isChecked: Boolean) {
        viewModel.setQuery(searchText, isChecked)
    }

    /**
     * The keyboard follows focus: it is shown when the field gains focus and hidden when it loses
     * focus.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        when {
            hasFocus -> {
                KeyboardUtils.showKeyboard(v)
            }
            else -> {
                KeyboardUtils.hideKeyboard(v)
            }
        }
    }

    /**
     * Every editor action is consumed and only hides the keyboard. No new search is started here,
     * because the text watcher has already queried.
     */
    private fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) : Boolean {
        KeyboardUtils.hideKeyboard(binding.searchResult)
        return true
    }
}
