/*
 * Shows a horizontal carousel of products, with a detail panel for whichever product is snapped
 * into place, plus a cart counter, delivery info and an optional banner. The view model is built
 * from the navigation arguments, and its product, UI state, cart state, delivery and
 * account-required streams are rendered into the binding. Selection runs both ways: a settled snap
 * calls selectProduct and fills the panel from the snapped item, while a Success state finds the
 * stored selected id (or falls back to the first item) and moves the carousel there. Scrolling
 * fades the panel out and settling fades it back in. The controller must exist before the view
 * model is observed, because the render callbacks read it.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation

import account.AccountDirections
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.p_2
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.rossmann.architecture.FlowObserver
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model.DeliveryMethod
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.CartItem
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentProductPreviewBinding
import cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.epoxy.ProductPreviewController
import cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model.BannerType
import cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model.CatalogArguments
import cz.pelvalin.mobile.view.ActionBannerView
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.recyclerview.FocusLayoutManager
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import decoration.UnboundedPaddingItemDecoration
import delivery.DeliveryUiModel
import dialog.AccountRequiredDialog
import feature.startRegisteredFeature
import io.ktor.client.features.ResponseException
import navresult.observeNavigationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import previewitem.ProductItem
import productpreview.ProductPreviewFragmentArgs
import productpreview.ProductPreviewFragmentDirections
import productpreview.ProductPreviewViewModel
import snap.OnSnapPositionChangeListener
import snap.SnapOnScrollListener
import textformat.ProductText
import tracking.EventTracker
import util.attachSnapHelperWithListener
import util.getTintedDrawable

class ProductPreviewFragment : Fragment(R.layout.fragment_product_preview) {

    private val args by navArgs<ProductPreviewFragmentArgs>()
    private val binding by viewBinding(FragmentProductPreviewBinding::bind)
    /**
     * Created lazily on first access, so the four navigation arguments are read only then and
     * handed to Koin as constructor parameters in this order.
     */
    private val viewModel: ProductPreviewViewModel by viewModel {
        parametersOf(args.productId, args.isVariant, args.catalogArguments, args.searchArguments)
    }

    /**
     * Assigned in onViewCreated before observeViewModel runs. The snap listener and renderUiState
     * both read it, so reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var controller: ProductPreviewController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        // A search query takes priority over the category. When both are present, only the search
        // title is shown, and the title is not clickable.
        if (args.searchArguments?.searchQuery != null) {
            binding.toolbar.title =
                resources.getString(R.string.search_title, args.searchArguments?.searchQuery)
        } else {
            args.catalogArguments?.categoryName?.let { name ->
                binding.toolbar.setTitleWithIcon(name, R.drawable.ic_category)
            }
            // The title click listener is attached only when a category id exists. A category name
            // without an id gets the icon title but no navigation.
            args.catalogArguments?.categoryId
                ?.let { categoryId ->
                    binding.toolbar.setOnTitleClickListener {
                        findNavController().navigate(
                            ProductPreviewFragmentDirections.actionToCategory(categoryId)
                        )
                    }
                }
        }

        binding.toolbar.setOnMenuItemClickListener(::onMenuItemSelected)

        // The first argument is a function reference handed to the controller unchanged. The
        // trailing lambda lets the controller ask the view model to reload the cart.
        controller = ProductPreviewController(
            CartButton.Companion::startDragAndDrop
        ) { viewModel.loadCart() }

        binding.carousel.setController(controller)
        // Epoxy's Carousel sizes each item so that two views fit across the visible width.
        binding.carousel.setNumViewsToShowOnScreen(2f)
        val snapHelper = SlowSnapHelper()
        binding.carousel.attachSnapHelperWithListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    val items = controller.items
                    // A snap position of -1 is coerced to 0, so the first item is used in that
                    // case.
                    val adjustedPosition = position.coerceAtLeast(0)
                    val productItem = items[adjustedPosition]

                    // The fade transition is started before the views change, so the panel update
                    // and visibility change animate in instead of jumping.
                    TransitionManager.beginDelayedTransition(binding.content, Fade(Fade.IN))
                    viewModel.selectProduct(productItem.id)
                    updateFromItem(productItem)
                    updateVisibility(isDetailVisible = true, productItem.isVariant)
                }

                // Hides the detail panel as soon as dragging starts. Because isVariant defaults to
                // false, the variants button is hidden too until the next snap.
                override fun onScrollStart() {
                    TransitionManager.beginDelayedTransition(binding.content, Fade(Fade.OUT))
                    updateVisibility(isDetailVisible = false)
                }
            }
        )
        binding.carousel.h(UnboundedPaddingItemDecoration())
        binding.carousel.setPadding(Carousel.Padding(0, 0))
        binding.carousel.setLayoutManager(
            FocusLayoutManager(
                requireContext(),
                focusableViewIds = intArrayOf(R.id.product_image, R.id.product_name)
            )
        )
        // The counter is given the view lifecycle's scope, so its coroutines end with the view
        // rather than with the fragment.
        binding.counter.attachScope(viewLifecycleOwner.lifecycleScope)
        binding.counter.setOnCartClickListener {
            // Each counter callback starts a delayed transition before the view model call, so
            // layout changes from the resulting cart state animate. A tap on the minimum value
            // sets the amount to 0.
            TransitionManager.beginDelayedTransition(binding.content)
            viewModel.addDefaultAmount()
        }
        binding.counter.setOnValueChangedByClick { amount ->
            TransitionManager.beginDelayedTransition(binding.content)
            viewModel.setAmount(amount)
        }
        binding.counter.setOnMinValueClickListener {
            TransitionManager.beginDelayedTransition(binding.content)
            viewModel.setAmount(0)
        }
        binding.deliveryInfo.setOnChangeClickListener {
            findNavController().navigate(
                ProductPreviewFragmentDirections.actionToDeliveryChange()
            )
        }
        binding.aboutProduct.setOnClickListener(::openProduct)
        binding.variants.setOnClickListener(::openVariants)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Reads the result that the category_list destination delivers under
        // KEY_SELECTED_CATEGORY. The result is an (erp id, name, has-subcategory) triple that
        // picks the next screen.
        observeNavigationResult<Triple<String, String, Boolean>>(
            R.id.category_list,
            KEY_SELECTED_CATEGORY
        ) { (categoryErpId, categoryName, hasSubcategory) ->
            if (hasSubcategory) {
                findNavController().navigate(
                    ProductPreviewFragmentDirections.actionToSubcategories(
                        categoryErpId,
                        categoryName = categoryName
                    )
                )
            } else {
                // A leaf category opens the product list, with the erp id passed as both of the
                // first two CatalogArguments fields.
                findNavController().navigate(
                    ProductPreviewFragmentDirections.actionToProductList(
                        "",
                        false,
                        CatalogArguments(categoryErpId, categoryErpId, categoryName, null, null, false)
                    )
                )
            }
        }

        viewModel.delivery.observe(viewLifecycleOwner, ::renderDelivery)

        FlowObserver(viewLifecycleOwner, viewModel.accountRequired) {
            // The dialog is shown only while this fragment is the current destination. The event
            // is consumed in either case, so it is not shown later on return.
            if (findNavController().currentDestination?.id == R.id.product_preview) {
                AccountRequiredDialog.show(requireContext()) {
                    findNavController().navigate(AccountDirections.actionToAccount())
                }
            }
            viewModel.accountRequiredEvent.consume()
        }

        // Observers are registered in this order: products, list UI state, then cart state.
        viewModel.products.observe(viewLifecycleOwner, ::refreshItems)
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiState)
        viewModel.cartUiState.observe(viewLifecycleOwner, ::renderCartState)
    }

    private fun renderUiState(uiState: UiState<List<ProductItem>>) {
        val statePreview = binding.statePreview

        when (uiState) {
            is UiState.Loading -> statePreview.setState(StateLayout.State.LOADING)
            is UiState.Empty -> {
                // Each text and action is applied only when its has-flag is set, so any field
                // without its flag keeps whatever the layout already holds.
                statePreview.setState(StateLayout.State.SUCCESS_EMPTY)
                if (uiState.hasTitle) statePreview.setEmptyTitle(uiState.title)
                if (uiState.hasDescription) statePreview.setEmptyDescription(uiState.description)
                if (uiState.hasAction) statePreview.setEmptyAction(uiState.action)
                if (uiState.hasOnActionClick) statePreview.setOnEmptyActionClick(uiState.onActionClick)
            }
            is UiState.Success -> {
                statePreview.setState(StateLayout.State.SUCCESS)
                val items = uiState.data
                // An empty Success list leaves the controller's previous items and the current
                // selection untouched.
                if (items.isNotEmpty()) {
                    controller.setItems(items)
                    val carousel = binding.carousel
                    // Example: for ids [A, B, C] with B selected, i = 1 and B is reselected if the
                    // carousel is idle. If the user is mid-scroll, nothing happens here and the
                    // snap listener picks the item. If B has left the list, i = -1 and the first
                    // item is selected.
                    val i = items.indexOfFirst { it.id == viewModel.selectedProductId }
                    // scroll state 0 is the idle state
                    if (i >= 0 && carousel.scrollState == 0) {
                        selectItem(items, carousel, i)
                    } else if (i < 0) {
                        selectItem(items, carousel, 0)
                    }
                }
            }
            is UiState.Failure -> {
                statePreview.setState(StateLayout.State.FAILURE)
                uiState.error
                uiState.data
            }
            is UiState.Error -> {
                // Status 451 (Unavailable For Legal Reasons) only records a "geoblock" event and
                // leaves the state layout as it was. Any other error shows the error state with a
                // retry button.
                if ((uiState.error as? ResponseException)?.response?.status?.value == 451) {
                    EventTracker.trackEvent("geoblock")
                } else {
                    statePreview.setState(StateLayout.State.ERROR)
                    if ((uiState.error as? ResponseException)?.response?.status?.value == 451) {
                        EventTracker.trackEvent("geoblock")
                    } else {
                        uiState.error
                        uiState.data

                        statePreview
                            .setErrorTitle(R.string.error_title)
                            .setErrorDescription(R.string.error_subtitle)
                            .setErrorButtonText(R.string.error_retry)
                            .setOnErrorButtonClickListener {
                                // Retry reloads with errors handled as warnings.
                                viewModel.reload(handleErrorAsWarning = true)
                            }
                    }
                }
            }
        }
    }

    /**
     * The panel and the view model selection are updated at once. The carousel calls are deferred
     * with post, and the second call is posted from inside the first, so it runs only after the
     * first has executed.
     */
    private fun selectItem(items: List<ProductItem>, carousel: Carousel, position: Int) {
        updateFromItem(items[position])
        viewModel.selectProduct(items[position].id)
        carousel.post {
            carousel.l1(position)
            carousel.post {
                carousel.p1(1, 0)
            }
        }
    }

    private fun renderCartState(uiState: UiState<CartItem?>) {
        // Loading and Success toggle the counter's spinner. An Error switches the whole preview to
        // the error state, and the spinner is cleared only when the status is not 451.
        if (uiState is UiState.Loading) {
            binding.counter.setIsLoading(isLoading = true)
        }

        if (uiState is UiState.Success) {
            binding.counter.setIsLoading(isLoading = false)

            val cartItem = uiState.data
            // The max amount is narrowed with toInt before it reaches the counter. A missing cart
            // item or amount shows 0.
            cartItem?.maxAmount?.let { maxAmount ->
                binding.counter.setMaxValue(maxAmount.toInt())
            }
            binding.counter.setValue(cartItem?.amount ?: 0)
        }

        val statePreview = binding.statePreview
        if (uiState is UiState.Error) {
            statePreview.setState(StateLayout.State.ERROR)
            if ((uiState.error as? ResponseException)?.response?.status?.value == 451) {
                EventTracker.trackEvent("geoblock")
            } else {
                uiState.error
                uiState.data

                binding.counter.setIsLoading(isLoading = false)
            }
        }
    }

    private fun renderDelivery(deliveryUiModel: DeliveryUiModel?) {
        // isInvisible keeps the view's layout space while hiding it, so the surrounding layout
        // does not shift when delivery info comes and goes. The car icon flag is true only for
        // DeliveryMethod.HOME.
        binding.deliveryInfo.isInvisible = deliveryUiModel == null
        deliveryUiModel?.let { uiModel ->
            binding.deliveryInfo.setInfo(
                isCarDelivery = uiModel.type == DeliveryMethod.HOME,
                info = uiModel.info.label
            )
        }
    }

    private fun refreshItems(items: List<ProductItem>) {
        // The emitted list itself is not read. Each products emission re-applies the currently
        // selected product id to the view model.
        viewModel.selectProduct(viewModel.selectedProductId)
    }

    private fun navigateBack(v: View) {
        findNavController().B()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the account settings item is handled. Any other menu id throws
        // IllegalStateException through error().
        return when (item.itemId) {
            R.id.account_settings -> {
                startRegisteredFeature("cz.pelvalin.mobile.rossmann.account_settings")
                true
            }
            else -> error("Unknown item $item")
        }
    }

    /**
     * Both detail and variant navigation use the id stored by the last selectProduct call, not the
     * item under the user's finger.
     */
    private fun openProduct(view: View) {
        findNavController().navigate(
            ProductPreviewFragmentDirections.actionToProductDetail(viewModel.selectedProductId)
        )
    }

    private fun openVariants(view: View) {
        findNavController().navigate(
            ProductPreviewFragmentDirections.actionToProductVariants(viewModel.selectedProductId, true)
        )
    }

    private fun updateFromItem(item: ProductItem) {
        binding.apply {
            title.text = item.name
            // With brand and volume, the formatted string combines both. With only one of them,
            // that value is shown alone, and with neither, the subtitle is empty.
            subtitle.text =
                if (item.brand != null && item.volume != null) {
                    getString(R.string.subtitle_format, item.brand, item.volume)
                } else if (item.brand != null) {
                    item.brand
                } else if (item.volume != null) {
                    item.volume
                } else ""
            description.text = item.description
            variants.isVisible = item.isVariant

            counter.setPrice(item.priceMax, item.isPromo)
            counter.setPriceMax(item.priceMax)
            counter.setPriceMin(item.priceMin)
            counter.setPricePerAmount(item.pricePerAmount)
            item.maxAmount?.let(counter::setMaxValue)
            // Availability is true only for a non-null maxAmount above zero. For example, a
            // maxAmount of 0 or null shows the item as unavailable.
            deliveryInfo.setAvailability(
                item.maxAmount != null &&
                    item.maxAmount!! > 0
            )

            bindBanner(banner, item)
        }
    }

    private fun bindBanner(view: ActionBannerView, product: ProductItem) {
        // A banner the user closed stays hidden on rebinds, because the close button writes this
        // flag back into the controller's copy of the item.
        if (product.isActionBannerManuallyHide) {
            view.isVisible = false
        } else {
            when (product.bannerType) {
                BannerType.ACTION -> {
                    view.setIconDrawable(
                        ContextCompat.getDrawable(view.context, R.drawable.ic_close)
                    )
                    view.setButtonText(getString(R.string.close))
                    // A null result from ProductText.format falls back to an empty message.
                    view.setMessage(ProductText.format(product.bannerText) ?: "")
                    view.isVisible = true
                    view.setOnBannerClickListener {
                        findNavController()
                            .navigate(
                                ProductPreviewFragmentDirections.actionToProductDetail(product.id)
                            )
                    }
                    view.setOnButtonClickListener {
                        view.isVisible = false
                        // Hiding only the view would be undone the next time the item is bound.
                        // Copying the item with the flag set keeps it closed.
                        controller.updateItem(product) { it.copy(isActionBannerManuallyHide = true) }
                    }
                }
                BannerType.ROSSMANEK -> {
                    view.setIconDrawable(
                        view.context.getTintedDrawable(R.drawable.ic_rossmanek, R.color.primary)
                    )
                    view.setButtonText(getString(R.string.close))

                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(getString(R.string.action_banner_rossmanek_title))
                    spannableStringBuilder.append(' ')

                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // Both starts are taken after the title and the space, so bold and underline
                    // cover only the uppercased register text, not the title.
                    val boldStart = spannableStringBuilder.length
                    val underlineSpan = UnderlineSpan()
                    val underlineStart = spannableStringBuilder.length
                    spannableStringBuilder.append(
                        getString(R.string.action_banner_rossmanek_message_register).uppercase()
                    )
                    // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start would join the
                    // span, while text appended after its end would not.
                    spannableStringBuilder.setSpan(
                        underlineSpan,
                        underlineStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        boldSpan,
                        boldStart,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // SpannedString makes an immutable copy, so later edits to the builder cannot
                    // change the displayed message.
                    view.setSpannedMessage(
                        SpannedString(spannableStringBuilder)
                    )
                    view.isVisible = true
                    view.setOnBannerClickListener {
                        startRegisteredFeature("cz.pelvalin.mobile.rossmann.account_settings")
                    }
                    view.setOnButtonClickListener {
                        view.isVisible = false
                        controller.updateItem(product) { it.copy(isActionBannerManuallyHide = true) }
                    }
                }
                BannerType.NONE -> {
                    view.isVisible = false
                }
            }
        }
    }

    /**
     * Only the detail views follow isDetailVisible. Variants follow isVariant alone, and
     * updateFromItem also sets variants from the item.
     */
    private fun updateVisibility(isDetailVisible: Boolean, isVariant: Boolean = false) {
        binding.apply {
            title.isVisible = isDetailVisible
            subtitle.isVisible = isDetailVisible
            description.isVisible = isDetailVisible
            counter.isVisible = isDetailVisible
            aboutProduct.isVisible = isDetailVisible
            variants.isVisible = isVariant
        }
    }

    private companion object {
        /**
         * The key under which the category list destination returns its selection triple.
         */
        const val KEY_SELECTED_CATEGORY = "key_selected_category"
    }

    // Snap helper that damps horizontal flings to a fifth of their velocity
    private class SlowSnapHelper : p_2() {
        /**
         * The horizontal velocity is scaled by 0.2 and truncated toward zero before delegating:
         * 1234 becomes 246 and -1234 becomes -246. The vertical velocity is passed through
         * unchanged.
         */
        override fun a(velocityX: Int, velocityY: Int): Boolean {
            return super.a((velocityX * 0.2f).toInt(), velocityY)
        }
    }
}
