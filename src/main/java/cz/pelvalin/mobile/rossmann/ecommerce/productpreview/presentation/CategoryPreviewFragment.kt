/*
 * Shows a horizontally snapping carousel of a category's products and fills the area below it with
 * the snapped product's title, prices, delivery info, banner and cart counter. onCreate links the
 * Koin fragment scope to a parent scope before anything is injected. onViewCreated wires the
 * toolbar, the Epoxy controller, the snap helper, the counter and the filter sheet, then calls
 * observeData to subscribe to the view model's LiveData. Each Success state gives the controller a
 * new item list, picks the product whose id equals the view model's categoryId (or else the first
 * one) and binds it. Every bind writes the product's id and name back into the view model, so
 * later cart, detail and browse actions follow the last bound product.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import common.format
import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentCategoryPreviewBinding
import cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.epoxy.ProductPreviewController
import cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model.PreviewBannerType
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.ProductsFilterSheetFragment
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import cz.pelvalin.mobile.snap.SnapOnScrollListener
import cz.pelvalin.mobile.view.ActionBannerView
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.recyclerview.FocusLayoutManager
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import decoration.CarouselDecoration
import effects.DragAndDropEffect
import extensions.attachSnapHelperWithListener
import extensions.setHtml
import extensions.themedDrawable
import filtermapping.toFilterParametersArg
import io.ktor.client.plugins.ResponseException
import navargs.CategoryPreviewFragmentArgs
import navargs.CategoryPreviewFragmentDirections
import navresult.observeNavigationResult
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import previewmodel.Product
import routing.routeFactory
import shop.ShopIdChangeObserver
import snaplistener.SnapListener
import cz.pelvalin.mobile.rossmann.architecture.UiState
import java.util.Locale

/**
 * Fragment to display product preview carousel, which allows switching products via carousel.
 */
class CategoryPreviewFragment :
    Fragment(R.layout.fragment_category_preview), KoinScopeComponent {

    /**
     * Tied to this fragment's lifecycle and linked to a parent scope in onCreate, so definitions
     * can be resolved through that parent as well.
     */
    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentCategoryPreviewBinding::bind)

    /**
     * The five values are passed positionally in this order, and each may be null because navArgs
     * is nullable; filter parameters are converted from their navigation form here.
     */
    private val viewModel: CategoryPreviewViewModel by viewModel {
        parametersOf(
            navArgs?.categoryId,
            navArgs?.highlightBestsellers,
            navArgs?.categoryName,
            navArgs?.categoryBrandId,
            navArgs?.filterParameters?.toFilterParameters()
        )
    }

    /**
     * Read both by the view model's parameter lambda and by onCreate, so it must be available
     * before the view model is first touched.
     */
    private val navArgs: CategoryPreviewFragmentArgs? by navArgs<CategoryPreviewFragmentArgs>()

    /**
     * Assigned in onViewCreated; observeData, the banner listeners and the snap listener all use
     * it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ProductPreviewController

    /**
     * Reloads the preview on shop ID updates.
     */
    private val shopIdChangeViewObserver = ShopIdChangeObserver {
        // Registered on uiStateLiveData in observeData with the view lifecycle owner, so reloads
        // are only triggered while the view exists.
        viewModel.reload()
    }

    /**
     * Called once at the end of onViewCreated, after the controller and carousel are configured,
     * because the Success branch uses both.
     */
    private fun observeData() {
        // The picker returns a Triple of id, an unused string and an action flag; a true flag
        // takes the plain route with empty filters, while false takes the filters route with
        // bestseller highlighting off and empty name and brand.
        observeNavigationResult(
            R.id.categoryPreviewFragment,
            "key_selected_category"
        ) { (id, _, isAction): Triple<String, String, Boolean> ->
            if (isAction) {
                findNavController().navigate(
                    CategoryPreviewFragmentDirections.actionSelectedCategory(
                        categoryId = id,
                        filterParameters = FilterParametersArg()
                    )
                )
            } else {
                findNavController().navigate(
                    CategoryPreviewFragmentDirections.actionSelectedCategoryWithFilters(
                        categoryId = id,
                        highlightBestsellers = false,
                        categoryRealId = null,
                        categoryName = "",
                        categoryBrandId = "",
                        filterParameters = FilterParametersArg()
                    )
                )
            }
        }
        // Display delivery info
        viewModel.deliveryPreferencesLiveData.observe(viewLifecycleOwner) {
            // isInvisible keeps the view's space, so the layout does not jump when preferences are
            // null or carry no delivery method.
            binding.deliveryInfo.isInvisible = it?.deliveryMethod == null
            it?.let { with(binding.deliveryInfo) {
                // The first argument is true only for home delivery; the shop name passes through
                // as null when no shop is set.
                setDelivery(it.deliveryMethod == DeliveryMethod.HOME, it.shop?.name)
            } }
        }
        // Reload when the shop ID changes
        viewModel.uiStateLiveData
            .observe(viewLifecycleOwner, shopIdChangeViewObserver)

        // A one-shot listener that removes itself after the first finished build; Success
        // registers it again each time, so it runs once after each new item list.
        val listener = object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                binding.carousel.v0()
                controller.removeModelBuildListener(this)
            }
        }
        // hasFilters records the filter button's visibility before this state is handled, so the
        // check at the end can spot the change from hidden to visible.
        viewModel.counterStateLiveData
            .observe(viewLifecycleOwner) { state ->
                val hasFilters = binding.filters.isVisible
                when (state) {
                    is UiState.Loading -> {
                        binding.statePreview.setState(StateLayout.State.LOADING)
                        // Hiding the button here means the next Empty or Success state shows it
                        // again, which fires loadNextPage through the check at the bottom.
                        binding.filters.isVisible = false
                    }
                    is UiState.Empty -> {
                        binding.statePreview.setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each text is set only when its flag is true; texts that are absent are
                        // not cleared, so the layout keeps whatever it held before.
                        if (state.hasTitle) binding.statePreview.setEmptyTitle(state.title)
                        if (state.hasSubtitle) binding.statePreview.setEmptySubtitle(state.subtitle)
                        if (state.hasMessage) binding.statePreview.setEmptyMessage(state.message)
                        if (state.hasAction) binding.statePreview.setEmptyAction(state.action)
                        binding.filters.isVisible = true
                    }
                    is UiState.Success -> {
                        binding.statePreview.setState(StateLayout.State.SUCCESS)
                        val data = state.data
                        binding.filters.isVisible = true
                        binding.toolbar.setTitleWithIcon(data.title, R.drawable.ic_dropdown)
                        binding.filters.isChecked = data.filtered
                        // Display the carousel
                        controller.setItems(data.products)
                        controller.addModelBuildListener(listener)
                        val carousel = binding.carousel
                        val index = data.products
                            .indexOfFirst { product -> product.id == viewModel.categoryId }
                        // Example: products [A, B, C] with categoryId equal to B's id gives index
                        // 1, selected only when the carousel is idle so a running scroll is not
                        // overridden; an id matching nothing gives -1 and the first product is
                        // selected instead.
                        if (index >= 0 && carousel.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            selectProduct(data.products, carousel, index)
                        } else if (index < 0) {
                            // Display first item if default category not available
                            selectProduct(data.products, carousel, 0)
                        }
                    }
                    is UiState.Failure -> {
                        binding.statePreview.setState(StateLayout.State.FAILURE)
                    }
                    is UiState.Error -> {
                        val error = state.error
                        // HTTP 451 means the content is geoblocked
                        if (error is ResponseException && error.response.status.value == 451) {
                            // Only the event is posted; the state layout is left in its previous
                            // state.
                            EventBus.post("geoblock")
                        } else {
                            binding.statePreview.setState(StateLayout.State.ERROR)
                            val cause = state.error
                            if (cause is ResponseException && cause.response.status.value == 451) {
                                EventBus.post("geoblock")
                            }
                        }
                    }
                }
                // Example: Loading hides the button, so at the next Success hasFilters is false
                // and the button becomes visible, and loadNextPage runs once; later Success states
                // with the button already visible do not call it.
                if (!hasFilters && binding.filters.isVisible)
                    viewModel.loadNextPage()
            }
        // The counter's spinner follows loadState; Error is not handled here, so it leaves the
        // spinner as it was.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            if (state is UiState.Loading) binding.counter.setIsLoading(true)
            if (state is UiState.Success) binding.counter.setIsLoading(false)
            if (state is UiState.Empty) binding.counter.setIsLoading(false)
            if (state is UiState.Failure) binding.counter.setIsLoading(false)
        }
    }

    /**
     * Binds the product at [index] and moves the carousel to it.
     */
    private fun selectProduct(products: List<Product>, carousel: Carousel, index: Int) {
        // Binding first updates the view model's id and query at once; the carousel calls are
        // posted so they run after pending layout, and the inner post runs only after the outer
        // one.
        bind(products[index])
        with(carousel) {
            post {
                m1(index)
                post { q1(1, 0) }
            }
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().Y()
    }

    /**
     * Only the cart item is handled; any other id throws IllegalStateException through error(),
     * and true marks the click as consumed.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cart -> findNavController().navigate(routeFactory().cart())
            else -> error("Unknown item $item")
        }
        return true
    }

    /**
     * requireNotNull throws IllegalArgumentException until a query has been set, which happens
     * through setSearchQuery in bind.
     */
    private fun onDetailsClick(view: View) {
        findNavController().navigate(
            routeFactory().productDetail(requireNotNull(viewModel.searchQuery))
        )
    }

    /**
     * Same target as the controller's onBrowseClicked callback, with the flag passed as true.
     */
    private fun onBrowseClick(view: View) {
        findNavController().navigate(
            routeFactory().browse(requireNotNull(viewModel.searchQuery), true)
        )
    }

    /**
     * Writes the product's id and name into the view model first, so cart and navigation actions
     * aim at this product, and then fills the views.
     */
    private fun bind(product: Product) {
        // Update data in view model
        viewModel.setCategoryId(product.id)
        viewModel.setSearchQuery(product.name)

        with(binding) {
            // Main content
            title.text = product.title
            // Example: subtitle "S" and brand "B" are joined through subtitle_format; with only
            // one of them present that one is shown alone; with neither the text is empty.
            subtitle.text = when {
                product.subtitle != null && product.brand != null -> {
                    getString(
                        R.string.subtitle_format,
                        product.subtitle,
                        product.brand
                    )
                }
                product.subtitle != null -> product.subtitle
                product.brand != null -> product.brand
                else -> ""
            }
            // The description HTML is rendered with the product detail stylesheet from assets.
            description.setHtml(product.descriptionHtml, "css/product_detail_description.css")

            // Variants
            variants.isVisible = product.hasVariants

            // Prices and availability
            counter.setPrice(product.priceMax, product.originalPrice)
            counter.setPriceMax(product.priceMax)
            counter.setPriceMin(product.priceMin)
            counter.setPricePerAmount(product.pricePerAmount)
            // With no maxAllowed limit the counter's maximum is Int.MAX_VALUE.
            counter.setMaxValue(product.quantityLimits.maxAllowed ?: Int.MAX_VALUE)
            // A null availableCount is treated as 0, so the product is shown as unavailable.
            deliveryInfo.setAvailability((product.availableCount ?: 0) > 0)

            // Special events
            banner.bindBanner(product)

            // Cart state
            counter.setValue(product.cartQuantity ?: 0)
        }
    }

    /**
     * Toggles the block under the carousel; variants follows the second argument instead of
     * isCenter, and the snap listener passes product.hasVariants while onIdle leaves the default
     * false.
     */
    private fun updateContentVisibility(isCenter: Boolean, hasBanner: Boolean = false) {
        with(binding) {
            title.isVisible = isCenter
            subtitle.isVisible = isCenter
            description.isVisible = isCenter
            counter.isVisible = isCenter
            aboutProduct.isVisible = isCenter
            variants.isVisible = hasBanner
            dividerTop.isVisible = isCenter
            dividerBottom.isVisible = isCenter
        }
    }

    /**
     * Written as an extension on ActionBannerView so getString, findNavController and the
     * controller stay reachable inside; isBannerHidden takes priority over the banner type.
     */
    private fun ActionBannerView.bindBanner(product: Product) {
        if (product.isBannerHidden) {
            visibility = View.GONE
            return
        }

        when (product.bannerType) {
            PreviewBannerType.ACTION -> {
                setIconDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action))
                setButtonText(getString(R.string.close))
                // A null formatted message becomes an empty string.
                setMessage(product.message.format() ?: "")
                visibility = View.VISIBLE

                // Set listeners
                setOnBannerClickListener {
                    findNavController().navigate(routeFactory().productDetail(product.name))
                }
                // Close hides the view immediately and stores a copy with isBannerHidden set to
                // true in the controller, so later binds of this product return early at the
                // hidden check.
                setOnButtonClickListener {
                    visibility = View.GONE
                    controller.updateItem(product) {
                        it.copy(isBannerHidden = true)
                    }
                }
            }
            PreviewBannerType.ROSSMANEK -> {
                setIconDrawable(context.themedDrawable(R.drawable.ic_rossmanek, R.style.ActionBannerIcon))
                setButtonText(getString(R.string.close))
                // The message is the prefix, a space, then bold underlined text uppercased with
                // Locale.ROOT so the result does not depend on the device language.
                setSpannedMessage(buildSpannedString {
                    append(getString(R.string.action_prefix))
                    append(' ')

                    bold {
                        underline {
                            append(getString(R.string.actionrossmanek_message_register).uppercase(
                                Locale.ROOT))
                        }
                    }
                })
                visibility = View.VISIBLE

                // Set listeners
                setOnBannerClickListener {
                    findNavController().navigate(routeFactory().cart())
                }
                setOnButtonClickListener {
                    visibility = View.GONE
                    controller.updateItem(product) {
                        it.copy(isBannerHidden = true)
                    }
                }
            }
            // NONE hides the banner; the else branch leaves visibility as the previous bind set
            // it.
            PreviewBannerType.NONE -> visibility = View.GONE
            else -> {}
        }
    }

    /**
     * Linking happens before the view exists so view model injection can see parent definitions.
     * With a scopeId naming an existing scope, that scope is linked; with no args, no scopeId or
     * an unknown id, a scope with an empty id and the standalone qualifier is fetched or created,
     * so repeated standalone openings share it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Link to the scope from navigation args, or to a standalone scope if there is none
        navArgs?.scopeId
            ?.let { getKoin().getScopeOrNull(it) }
            ?.let { scope.linkTo(it) }
            ?: scope.linkTo(
                getKoin().getOrCreateScope(
                    String(),
                    named("STANDALONE_CATEGORY_PREVIEW")
                )
            )
    }

    /**
     * Order matters: the controller must exist before setController, the carousel before the snap
     * listener, and observeData runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            this.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
            this.setNavigationOnClickListener(::onBackClicked)
            // Title clicks use the categoryId from the navigation args, not the id of the product
            // currently bound.
            this.setOnTitleClickListener {
                findNavController().navigate(
                    CategoryPreviewFragmentDirections.actionTitle(navArgs?.categoryId)
                )
            }
            this.setOnMenuItemClickListener(::onMenuItemSelected)
        }

        // A new controller is created for each view; the browse callback mirrors onBrowseClick and
        // retry calls refresh on the view model.
        controller = ProductPreviewController(
            onDragClicked = CartButton.Companion::startDragAndDrop,
            onBrowseClicked = {
                findNavController().navigate(
                    routeFactory().browse(requireNotNull(viewModel.searchQuery), true)
                )
            },
            onErrorRetryClicked = { viewModel.refresh() }
        )

        // Setup preview carousel
        binding.carousel.setController(controller)
        // Two items fit on screen, and with no item animator, updates such as a hidden banner
        // rebind without change animations.
        binding.carousel.setNumViewsToShowOnScreen(2f)
        binding.carousel.itemAnimator = null
        binding.carousel.addItemDecoration(CarouselDecoration())
        // SlowFlingScroller cuts horizontal fling velocity to a fifth before snapping, so a fling
        // travels fewer items.
        val scroller = SlowFlingScroller()
        // Notifying on idle means onSnapped fires once after scrolling settles rather than on
        // every frame.
        binding.carousel.attachSnapHelperWithListener(
            snapHelper = scroller,
            notifyBehavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            onSnapPositionChangeListener = object : SnapListener {
                override fun onSnapped(position: Int) {
                    // coerceAtLeast(0) turns a -1 position into 0, so the first item is bound
                    // instead of indexing with -1.
                    val product = controller.items[position.coerceAtLeast(0)]
                    bind(product)
                    updateContentVisibility(true, product.hasVariants)
                }
                override fun onIdle() = updateContentVisibility(false)
            }
        )
        // Padding is zeroed, then FocusLayoutManager replaces the layout manager, using the two
        // ids to style focused views.
        binding.carousel.setPadding(Carousel.Padding(0, 0))
        binding.carousel.layoutManager = FocusLayoutManager(
            context = requireContext(),
            focusedViewStyleIds = intArrayOf(R.id.preview_focus_primary, R.id.preview_focus_secondary)
        )

        // Cart handling
        binding.counter.initDebouncing(viewLifecycleOwner.lifecycleScope)
        // Each cart action plays the drag-and-drop effect on the cart button, then hands the
        // change to the view model; debouncing runs in the view's lifecycleScope.
        binding.counter.setOnCartClickListener {
            binding.cart.DragAndDropEffect()
            viewModel.addProductToCart()
        }
        binding.counter.setOnValueChangedByClick {
            binding.cart.DragAndDropEffect()
            viewModel.updateItemQuantityInCart(it)
        }
        binding.counter.setOnMinValueClickListener {
            binding.cart.DragAndDropEffect()
            // Reaching the minimum sets the cart quantity to 0.
            viewModel.updateItemQuantityInCart(0)
        }

        // Delivery change
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(CategoryPreviewFragmentDirections.actionChange())
        }

        binding.aboutProduct.setOnClickListener(::onDetailsClick)
        binding.variants.setOnClickListener(::onBrowseClick)

        // Setup filters
        binding.filters.setOnFabClickListener {
            // The tap is tracked before navigating; canCheckStock is true only when
            // highlightBestsellers is exactly false, so missing args give false.
            viewModel.trackFilterTap()
            with(findNavController()) {
                navigate(
                    directions = CategoryPreviewFragmentDirections.actionFilters(
                        categoryId = navArgs?.categoryId,
                        filterParameters = viewModel.filterParameters.toFilterParametersArg(),
                        canCheckStock = navArgs?.highlightBestsellers == false
                    )
                )
            }
        }
        // Only Accepted results apply new filter parameters; any other result leaves the filters
        // as they are.
        observeNavigationResult(
            R.id.categoryPreviewFragment,
            "filterRequest"
        ) { result: ProductsFilterSheetFragment.Result ->
            when (result) {
                is ProductsFilterSheetFragment.Accepted -> viewModel.applyFilterParameters(
                    result.filterParameters.toFilterParameters()
                )
                else -> {}
            }
        }

        // Data listener
        observeData()
    }

}
