/*
 * Shows a swipeable carousel of product previews for a category, or for a direct product list,
 * with details, a cart counter, delivery info, a promotional banner and an optional YouTube video
 * for the snapped item. Koin supplies the view model, using navigation arguments and a scope that
 * is either linked from an existing scope or created and owned here. Snap events and view-model
 * state both end in bindProduct, which copies the chosen product's ids back into the view model so
 * that later clicks act on that product. Filter and category results come back through
 * observeResult and lead to a refresh or to a new navigation. The fullscreen mode rotates the
 * video wrapper and hides the other views through the fullscreen controller.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation

import app.analytics.AnalyticsHub
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.binding4.ProductScreenBinding as FragmentCategoryPreviewBinding
import cz.pelvalin.mobile.rossmann.products.filter.model.findActionDescription
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs.CategoryFilter
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.filter.presentation.FilterSheetFragment
import cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy.ProductPreviewController
import cz.pelvalin.mobile.rossmann.products.preview.presentation.model.PreviewBannerType
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.snap.SnapOnScrollListener
import cz.pelvalin.mobile.view.ActionBannerView
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.recyclerview.FocusLayoutManager
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.isViewAvailable
import cz.pelvalin.mobile.viewbinding.viewBinding
import cz.pelvalin.mobile.window.FullscreenController
import decoration.CarouselItemDecoration
import mappers.toFilterParametersArg
import java.util.Locale
import app.deeplink.deeplinkProvider
import app.deeplink.startAction
import navigation.observeResult
import products.ShopIdObserver
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import product.preview.ProductPreviewVo
import listeners.SnapPositionListener
import app.extensions.attachSnapHelper
import app.extensions.loadThemedDrawable
import app.extensions.setCssStyledHtml
import app.util.ViewState
import androidx.transition.TransitionManager
import androidx.navigation.fragment.navArgs
import products.filter2.CategoryPreviewFragmentArgs

/**
 * Product preview screen controller.
 */
class CategoryPreviewFragment : ScopeFragment(R.layout.fragment_category_preview) {

    /**
     * Each argument is null when the fragment has no navigation arguments, so the view model
     * receives nulls rather than failing at creation.
     */
    private val viewModel: CategoryPreviewViewModel by viewModel {
        parametersOf(
            navArgs?.erpId,
            navArgs?.isDirectProducts,
            navArgs?.productId,
            navArgs?.productErpId,
            navArgs?.filterParameters?.toFilterGroup()
        )
    }

    private val binding by viewBinding(FragmentCategoryPreviewBinding::bind)
    private val navArgs: CategoryPreviewFragmentArgs? by navArgs<CategoryPreviewFragmentArgs>()
    /**
     * Reloads the view model whenever the observed delivery id emits; it is attached in observe().
     */
    private val shopIdChangeViewObserver = ShopIdObserver { viewModel.refresh() }
    private lateinit var controller: ProductPreviewController
    private var standaloneScope: Scope? = null

    /**
     * Assigned in onViewCreated because it reads the binding, and each new view needs its own
     * controller; onResume and the click handlers come after it.
     */
    private lateinit var fullScreenHelper: FullscreenController

    /**
     * True only when the controller reports fullscreen and the player is actually shown, so a
     * hidden player never counts as fullscreen.
     */
    private val isFullScreen: Boolean get() = fullScreenHelper.isFullscreen && binding.youtubePlayerView.isVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments name a scope id and Koin still has that scope, this fragment's scope
        // links to it and does not own it. Otherwise a new scope is created from this scope's id
        // plus a suffix and kept in standaloneScope, so that only that scope is closed in
        // onDestroy.
        navArgs?.scopeId?.let { getKoin().getScopeOrNull(it) }?.let {
            scope.linkTo(it)
        } ?: run {
            scope.linkTo(getKoin().createScope("${scope.id}_standalone", named("STANDALONE_CATEGORY_PREVIEW")).also { standaloneScope = it })
        }
    }

    override fun onDestroy() {
        // Closes only the scope this fragment created; a linked scope is left open for whoever
        // created it.
        standaloneScope?.close()
        standaloneScope = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        startAction("cz.pelvalin.mobile.rossmann.navigation_show")
        // Re-applies fullscreen after returning to the screen, because leaving the screen can
        // restore the views that the fullscreen controller hid.
        fullScreenHelper.run { if (isFullscreen) show() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fullScreenHelper = FullscreenController(
            binding.youtubePlayerView,
            requireActivity(),
            binding.counter,
            binding.carousel,
            binding.filters,
            binding.deliveryInfo,
            binding.controls,
            binding.banner,
            binding.description,
            binding.dividerBottom,
            binding.dividerTop,
            binding.subtitle,
            binding.title,
            binding.toolbar
        )

        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            setNavigationOnClickListener { findNavController().popBackStack() }
            setOnTitleClickListener {
                val categoryId = navArgs?.erpId
                // Opens quick navigation for the current category id, which may be null when there
                // are no arguments.
                findNavController().navigate(PreviewNavigation.openQuickNavigation(categoryId))
            }

            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_account -> {
                        findNavController().navigate(deeplinkProvider().accountSettings())
                        true
                    }
                    else -> error("Unknown item $it")
                }
            }
        }
        // The product-click callback ignores its argument and opens the detail of
        // viewModel.productErpId, which is the product last passed to bindProduct. The third
        // callback asks the view model for the next page.
        controller = ProductPreviewController(CartButton.Companion::startDrag,
            { _ ->
                findNavController().navigate(
                    deeplinkProvider().productDetail(requireNotNull(viewModel.productErpId))
                )
            },
            {
                viewModel.loadNextPage()
            })

        binding.carousel.apply {
            setController(this@CategoryPreviewFragment.controller)
            // Two items fit across the carousel, so the neighbouring items stay partly visible
            // next to the snapped one.
            setNumViewsToShowOnScreen(2f)
            // With no item animator, model updates such as a hidden banner swap the item at once
            // instead of animating it.
            itemAnimator = null
            addItemDecoration(CarouselItemDecoration())
        }
        // Scales the fling velocity down before the snap helper handles it
        val snapHelper = object : LinearSnapHelper() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // Only horizontal velocity is scaled, to a fifth: a fling of 5000 px/s is snapped
                // as if it were 1000 px/s, so a swipe usually moves one item rather than several.
                return super.onFling((velocityX * 0.2f).toInt(), velocityY)
            }
        }
        // Local state shared by the snap listener, the player's end-of-video handler and the
        // fullscreen toggle, which reads it through a lambda.
        var currentItemPosition = 0

        // Add snap helper that will handle positioning and gives us info about selected item
        binding.carousel.attachSnapHelper(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : SnapPositionListener {

                override fun onSnapPositionChanged(position: Int) {
                    // A negative position, such as -1 for no position, becomes 0 so that indexing
                    // the controller's items starts from the first product.
                    currentItemPosition = position.coerceAtLeast(0)
                    val product = controller.items[currentItemPosition]
                    bindProduct(product)
                    updateVisibility(true, product)
                }

                override fun onSnapPositionCleared() {
                    // Called when no item is snapped; passing no item also hides the variants
                    // button and the video wrapper.
                    updateVisibility(false)
                }
            })

        binding.carousel.setPadding(Carousel.Padding(0, 0))
        // Replaces Epoxy's default layout manager; the listed child ids are the item views the
        // focus manager fades.
        binding.carousel.layoutManager =
            FocusLayoutManager(
                requireContext(),
                fadeChildIds = intArrayOf(R.id.product_image, R.id.product_card)
            )

        binding.youtubePlayerView.apply {
            initialize(object : AbstractYouTubePlayerListener() {
                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState
                ) {
                    super.onStateChange(youTubePlayer, state)

                    // When a video finishes, the current item's video is cued again at 0 s, so the
                    // player shows it ready to replay without starting playback.
                    if (state == PlayerConstants.PlayerState.ENDED) {
                        controller.items[currentItemPosition].youtubeVideoCode?.let {
                            youTubePlayer.cueVideo(it, 0f)
                        }
                    }
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)

                    // Player callbacks can come after the view is destroyed, and touching the
                    // binding then would fail, so they return early.
                    if (!isViewAvailable) return
                    binding.youtubePlayerWrapper.isVisible = false
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    if (!isViewAvailable) return
                    val defaultPlayerUiController =
                        DefaultPlayerUiController(binding.youtubePlayerView, youTubePlayer)
                    // The listener reads the snapped index only when clicked, so it always sees
                    // the latest value of the captured local variable.
                    defaultPlayerUiController.setFullscreenButtonClickListener(createFullscreenToggleListener { currentItemPosition })
                    defaultPlayerUiController.showPlayPauseButton(true)
                    defaultPlayerUiController.showYouTubeButton(false)
                    defaultPlayerUiController.showFullscreenButton(true)

                    binding.youtubePlayerView.setCustomPlayerUi(defaultPlayerUiController.rootView)
                }
            }, IFramePlayerOptions.Builder().controls(0).build())

            // The player view follows the view lifecycle, not the fragment lifecycle, so it is
            // released together with the view.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        // Debouncing runs in the view lifecycle scope, so pending work is cancelled when the view
        // is destroyed.
        binding.counter.initDebouncing(viewLifecycleOwner.lifecycleScope)
        binding.counter.onCartClickListener = {
            TransitionManager.beginDelayedTransition(binding.container)
            viewModel.addProductToCart()
        }
        binding.counter.onValueChangedByClick = {
            TransitionManager.beginDelayedTransition(binding.container)
            viewModel.updateItemQuantityInCart(it)
        }
        binding.counter.onMinValueClickListener = {
            TransitionManager.beginDelayedTransition(binding.container)
            viewModel.updateItemQuantityInCart(0)
        }
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(deeplinkProvider().internalDeliverySelect())
        }
        binding.aboutProduct.setOnClickListener {
            // Uses the product id set by the last bindProduct call; requireNotNull throws if no
            // product has been bound yet.
            findNavController().navigate(
                deeplinkProvider().productDetail(
                    requireNotNull(viewModel.productErpId)
                )
            )
        }
        binding.variants.setOnClickListener {
            findNavController().navigate(
                deeplinkProvider().productDetail(
                    requireNotNull(viewModel.productErpId),
                    true
                )
            )
        }

        binding.filters.setOnFabClickListener {
            AnalyticsHub.trackEvent(Events.Ecom.Filter.filterTap())
            findNavController().navigate(
                PreviewNavigation.openFilters(
                    CategoryFilter(
                        navArgs?.erpId,
                        viewModel.filterParameters.toFilterParametersArg()
                    ), navArgs?.isDirectProducts == false
                )
            )
        }
        observeResult(R.id.category_preview_fragment, "filterRequest") { result: FilterSheetFragment.Result ->
            if (result is FilterSheetFragment.Accepted) {
                // Only an accepted filter result refreshes the list with the new filter group;
                // other results are ignored.
                viewModel.refresh(result.parameters.toFilterGroup())
            }
        }

        observe()
    }

    private fun observe() {
        // The category picker returns a triple whose second element is unused; the flag chooses
        // between the category screen and a new product preview, each starting with empty filter
        // parameters.
        observeResult(
            R.id.category_preview_fragment,
            "key_selected_category"
        ) { (categoryId, _, isFilterOn): Triple<String, String, Boolean> ->
            if (isFilterOn) {
                findNavController().navigate(
                    PreviewNavigation.openCategory(
                        categoryId,
                        FilterParametersArg()
                    )
                )
            } else {
                findNavController().navigate(
                    PreviewNavigation.openProductPreview(
                        categoryId,
                        false,
                        null,
                        "",
                        "",
                        FilterParametersArg()
                    )
                )
            }
        }
        // A null delivery makes the info invisible but keeps its space in the layout. For click
        // and collect with a store the first argument is false and the store's formatted address
        // is passed; every other option passes true and no address.
        viewModel.selectedDelivery.observe(viewLifecycleOwner) { delivery ->
            binding.deliveryInfo.isInvisible = delivery == null
            if (delivery != null) {
                val isClickAndCollectWithStore = delivery is DeliveryOption.ClickAndCollectWithStore
                binding.deliveryInfo.update(
                    !isClickAndCollectWithStore,
                    (if (isClickAndCollectWithStore) delivery as DeliveryOption.ClickAndCollectWithStore else null)?.rossmannStore?.formatAddress()
                )
            }
        }
        viewModel.deliveryId.observe(viewLifecycleOwner, shopIdChangeViewObserver)
        // Refreshes item decorations once after the next model build finishes, then removes
        // itself; it is added again on each Success state.
        val epoxyListener = object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                binding.carousel.invalidateItemDecorations()
                controller.removeModelBuildListener(this)
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            val wasFilterVisible = binding.filters.isVisible
            // The filter button stays hidden while the video is fullscreen, even on successful
            // states.
            val filterButtonVisible = !isFullScreen
            binding.statePreview.apply {
                when (uiState) {
                    is ViewState.Loading -> {
                        setState(StateLayout.State.LOADING)
                        binding.filters.isVisible = false
                    }
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each override flag decides whether the state's resource replaces the
                        // empty layout's default title, description, action text or icon.
                        if (uiState.overrideTitle) {
                            setEmptyTitleResource(uiState.title)
                        }
                        if (uiState.overrideDescription) {
                            setEmptyDescriptionResource(uiState.description)
                        }
                        if (uiState.overrideActionText) {
                            setEmptyActionTextResource(uiState.actionText)
                        }
                        if (uiState.overrideIcon) {
                            setEmptyIconResource(uiState.icon)
                        }
                        binding.filters.isVisible = filterButtonVisible
                        val product = uiState.value
                        // A non-blank category title replaces the empty texts with formatted ones
                        // and also becomes the toolbar title.
                        if (product?.title.isNullOrBlank().not()) {
                            setEmptyTitleFormatted(R.string.category_preview_empty_title, product!!.title)
                            setEmptyDescriptionFormatted(R.string.category_preview_empty_description)
                            binding.toolbar.setTitleWithEndIcon(product.title, R.drawable.ic_arrow_down)
                        }
                    }
                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        val product = uiState.value
                        binding.filters.isVisible = filterButtonVisible
                        binding.toolbar.setTitleWithEndIcon(product.title, R.drawable.ic_arrow_down)
                        // The filter button appears checked whenever the current filter is not the
                        // default one.
                        binding.filters.isChecked = !product.isDefaultFilter
                        controller.items = product.products
                        controller.addModelBuildListener(epoxyListener)
                        val carousel = binding.carousel
                        val indexWithItem =
                            product.products.indexOfFirst { it.productId == (viewModel.productId) }
                        fun scrollCarouselTo(position: Int) {
                            // Jumps to the position, then posts a one-pixel smooth scroll; that
                            // short scroll ends in the idle state, which is when the snap listener
                            // was set to report a position.
                            carousel.scrollToPosition(position)
                            carousel.post {
                                carousel.smoothScrollBy(1, 0)
                            }
                        }
                        fun scrollToItem(index: Int) {
                            // Binds the details at once and posts the scroll, so the carousel
                            // scrolls only after the new items have been laid out.
                            bindProduct(product.products[index])
                            carousel.post { scrollCarouselTo(index) }
                        }

                        // The previously held product is restored only when the user is not
                        // scrolling; if it is found but the carousel is moving, the scroll is left
                        // alone. If it is not in the new list, the view returns to the first item.
                        if ((indexWithItem >= 0) && (carousel.scrollState == RecyclerView.SCROLL_STATE_IDLE)) {
                            scrollToItem(indexWithItem)
                        } else if (indexWithItem < 0) {
                            scrollToItem(0)
                        }
                    }
                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                    }
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                    }
                    else -> {
                    }
                }
            }
            if (wasFilterVisible.not()) {
                if (binding.filters.isVisible) {
                    AnalyticsHub.trackEvent(Events.Ecom.Filter.filterImpression())
                }
            }
        }

        viewModel.counterState.observe(viewLifecycleOwner) {
            // Only the counter's loading flag follows this state; any other state, including
            // Error, leaves the flag as it was.
            when (it) {
                is ViewState.Loading -> binding.counter.setIsLoading(true)
                is ViewState.Success -> binding.counter.setIsLoading(false)
                is ViewState.SuccessEmpty -> binding.counter.setIsLoading(false)
                is ViewState.Failure -> binding.counter.setIsLoading(false)
                else -> {
                }
            }
        }
    }

    private fun createFullscreenToggleListener(getCurrentItemIndex: () -> Int): View.OnClickListener =
        View.OnClickListener {
            // Leaving fullscreen shows navigation again, hides fullscreen mode, resets rotation,
            // size and background, then rebinds the current product with scroll false. Passing
            // false keeps bindProduct from cueing the video again, so playback is not reset.
            if (isFullScreen) {
                startAction("cz.pelvalin.mobile.rossmann.navigation_show")
                fullScreenHelper.hide()
                binding.youtubePlayerWrapper.rotation = 0f
                binding.youtubePlayerWrapper.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                binding.root.setBackgroundColor(0)
                bindProduct(controller.items[getCurrentItemIndex()], false)
            } else {
                startAction("cz.pelvalin.mobile.rossmann.navigation_hide")
                fullScreenHelper.show()

                // The activity content size is read at click time, so the swap below uses the
                // current screen dimensions.
                val view = requireActivity().requireViewById<View>(android.R.id.content)
                val width = view.width
                val height = view.height

                // Width and height are swapped and the wrapper is then rotated by 90 degrees. For
                // content of 1080 x 2200 px the wrapper becomes 2200 wide and 1080 high, and once
                // rotated it covers the portrait screen as a landscape video.
                binding.youtubePlayerWrapper.updateLayoutParams {
                    this.height = width
                    this.width = height
                }
                binding.root.setBackgroundColor(Color.BLACK)
                binding.youtubePlayerWrapper.rotation = 90f
            }
        }

    private fun bindProduct(product: ProductPreviewVo, scroll: Boolean = true) {
        // These ids are what the detail, variants and product-click handlers read, so they always
        // act on the last product bound here.
        viewModel.apply {
            productId = product.productId
            productErpId = product.erpId
        }

        binding.apply {
            title.text = product.name
            // With both values present, the formatted resource combines them; with one, that value
            // is shown alone; with neither, the subtitle is empty.
            subtitle.text = when {
                product.quantityInfo != null && product.amount != null -> getString(
                    R.string.preview__product_subtitle,
                    product.quantityInfo,
                    product.amount
                )
                product.quantityInfo != null -> product.quantityInfo
                product.amount != null -> product.amount
                else -> ""
            }
            description.setCssStyledHtml(product.description, "css/product_detail_description.css")

            variants.isVisible = product.hasVariants

            counter.apply {
                priceMax = product.priceMax
                priceMin = product.priceMin
                pricePerAmount = product.pricePerAmount
                lowestPriceIncVat = product.lowestPriceIncVat
                // A null effective limit lets the counter grow up to Int.MAX_VALUE.
                setMaxValue(product.quantityLimits.getEffectiveLimit() ?: Int.MAX_VALUE)
            }

            // Shown as available only for a non-null, positive availability; null or 0 counts as
            // unavailable.
            deliveryInfo.setAvailability(product.availability != null && product.availability > 0)

            setData(banner, product)
            // A product with no quantity starts the counter at 0.
            counter.value = product.quantity ?: 0

            youtubePlayerWrapper.isGone = product.youtubeVideoCode.isNullOrBlank()
            // The video is cued only when the player is ready and scrolling is allowed; the
            // fullscreen exit passes false so the current playback continues.
            if (scroll && !product.youtubeVideoCode.isNullOrBlank()) {
                youtubePlayerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                        youTubePlayer.cueVideo(product.youtubeVideoCode, 0f)
                    }
                })
            }
        }
    }

    private fun updateVisibility(visible: Boolean, item: ProductPreviewVo? = null) {
        binding.apply {
            title.isVisible = visible
            subtitle.isVisible = visible
            description.isVisible = visible
            counter.isVisible = visible
            aboutProduct.isVisible = visible
            // Variants follow the item alone, not the visible flag, so they are hidden whenever no
            // item is passed.
            variants.isVisible = item?.hasVariants ?: false
            dividerTop.isVisible = visible
            dividerBottom.isVisible = visible
            youtubePlayerWrapper.isGone = item?.youtubeVideoCode.isNullOrBlank()
        }
    }

    private fun setData(view: ActionBannerView, product: ProductPreviewVo) {
        // A banner closed by the user, or any banner while the video is fullscreen, stays hidden,
        // and no click listeners are set.
        if (product.isBannerHidden || isFullScreen) {
            view.isVisible = false
            return
        }

        when (product.bannerType) {
            PreviewBannerType.ACTION -> {
                view.iconDrawable = ContextCompat.getDrawable(view.context, R.drawable.ic_manual_action)
                view.buttonText = getString(R.string.close)
                // The message comes from the product's markers and is empty when no action
                // description is found.
                view.message = product.markers.findActionDescription().orEmpty()
                view.isVisible = true
                view.setOnBannerClickListener {
                    findNavController().navigate(
                        deeplinkProvider().productDetail(product.erpId)
                    )
                }
                view.setOnButtonClickListener {
                    view.isVisible = false
                    // Marks the item in the controller as closed, so binding this product again
                    // keeps the banner hidden through the check above.
                    controller.updateItem(product) {
                        it.copy(isBannerHidden = true)
                    }
                }
            }
            PreviewBannerType.ROSSMANEK -> {
                view.iconDrawable = view.context.loadThemedDrawable(R.drawable.ic_rossmanek, R.style.BannerIconTheme)
                view.buttonText = getString(R.string.close)

                val text = SpannableStringBuilder().apply {
                    append(getString(R.string.banner_msg_rossmanek_action))
                    append(' ')
                    val bold = StyleSpan(Typeface.BOLD)
                    // Both spans start at the same offset, just after the space, so the underline
                    // and the bold cover only the uppercased register text.
                    val boldStart = length
                    val ul = UnderlineSpan()
                    val ulStart = length
                    append(getString(R.string.action_rossmanek_message_register).uppercase(Locale.ROOT))
                    setSpan(ul, ulStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(bold, boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // The builder is copied into an immutable SpannedString before being handed to the
                // banner.
                view.setSpannedMessage(SpannedString(text))
                view.isVisible = true
                view.setOnBannerClickListener {
                    findNavController().navigate(deeplinkProvider().accountSettings())
                }
                view.setOnButtonClickListener {
                    view.isVisible = false
                    controller.updateItem(product) {
                        it.copy(isBannerHidden = true)
                    }
                }
            }
            // Any other banner type leaves the banner's visibility as the previous product left
            // it.
            PreviewBannerType.NONE -> view.isVisible = false
            else -> {
            }
        }
    }
}
