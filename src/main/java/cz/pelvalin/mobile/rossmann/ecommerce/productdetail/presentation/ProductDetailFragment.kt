/*
 * Shows a product detail screen driven by a view model keyed by the product ERP id from the
 * navigation arguments. The product state switches a StateLayout between loading, empty, success
 * and error, and on success feeds the Epoxy DetailController and the bottom overlay. A successful
 * product load then triggers a cart item load, whose state sets the overlay's counter bounds and
 * quantity. Overlay buttons, variant taps and delivery preference changes all call back into the
 * view model, which reloads and pushes new states through the same observers.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pelvalin.mobile.rossmann.EventBus
import app.binding4.OverlayListBinding as FragmentProductDetailBinding
import cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy.DetailController
import cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.model.ProductDetail
import cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.model.VariantVo
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.viewBinding
import extensions.bindOverlay
import extensions.findPosition
import extensions.formatPrice
import io.ktor.client.plugins.ResponseException
import navargs.ProductDetailArgs
import navargs.ProductGalleryDirections
import navigation.rootNavController
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.parameter.parametersOf
import registration.registrationRoute
import ui.DrawableRes
import ui.ModelLayoutRes
import ui.StringRes
import cz.pelvalin.mobile.rossmann.architecture.UiState

class ProductDetailFragment : Fragment(ModelLayoutRes.FRAGMENT_PRODUCT_DETAIL) {

    private val binding by viewBinding(FragmentProductDetailBinding::bind)
    /**
     * The ERP id from the navigation arguments is passed to the view model as its Koin constructor
     * parameter.
     */
    private val viewModel by stateViewModel<ProductDetailViewModel>(parameters = {
        parametersOf(navArgs.productErpId)
    })
    private val navArgs by navArgs<ProductDetailArgs>()

    /**
     * Lazy, so the controller is first built in setupRecyclerView; the first lambda resolves
     * string resources with format arguments, and the rest route gallery, variant and registration
     * clicks back to this fragment.
     */
    private val detailController: DetailController by lazy {
        DetailController(
            { stringRes, args -> getString(stringRes, *args) },
            ::onGalleryImageClick,
            ::onVariantClick,
            ::onRossmanekRegister,
        )
    }

    /**
     * Toolbar, list and overlay are set up before observe, so the first emitted states already
     * find the controller attached and the overlay's listeners in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupRecyclerView()
        initBottomOverlay()
        observe()
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.BACK)
            // Navigates up on the root controller rather than this fragment's own navigation
            // graph.
            setNavigationOnClickListener { rootNavController().navigateUp() }
        }
    }

    private fun observe() {
        viewModel.productDetailState.observe(viewLifecycleOwner) { state ->
            binding.stateDetail.apply {
                when (state) {
                    is UiState.Loading -> {
                        setState(StateLayout.State.LOADING)
                    }

                    is UiState.Empty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Only parts the empty state flags as present are set; the rest keep
                        // whatever the layout already shows.
                        if (state.hasTitle) setTitle(state.title)
                        if (state.hasMessage) setMessage(state.message)
                        if (state.hasImage) setIcon(state.image)
                        if (state.hasButton) setButtonText(state.buttonText)
                    }

                    is UiState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        val uiState = state.data
                        // Controller data is set here before the cart load, since
                        // onGalleryImageClick and the cart quantity cap both read
                        // detailController.data.
                        setBottomOverlayData(uiState.productDetail)
                        detailController.setData(uiState)
                        // Every successful product state, including one after a variant switch,
                        // starts a cart item load for that product's ERP id.
                        viewModel.loadCartItem(uiState.productDetail.erpId)
                        binding.bottomOverlay.setAddToBasketButton(uiState.productDetail.canAddToBasket)
                    }

                    is UiState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        val throwable = state.throwable
                        val data = state.data
                    }

                    is UiState.Error -> {
                        val throwable = state.throwable
                        // An HTTP 451 response posts "geoblock" on the EventBus and leaves the
                        // state layout as it was instead of showing an error.
                        if (throwable is ResponseException && throwable.response.status.value == 451) {
                            EventBus.instance.post("geoblock")
                        } else {
                            setState(StateLayout.State.ERROR)
                            val data = state.data
                            setIcon(DrawableRes.ERROR)
                                .setTitle(StringRes.ERROR_TITLE)
                                .setMessage(StringRes.PRODUCT_LOAD_ERROR)
                                .setButtonText(StringRes.TRY_AGAIN)
                                .setButtonClickListener {
                                    // Retry prefers the view model's productErpId and falls back
                                    // to the navigation argument only when that is null.
                                    viewModel.loadProductDetail(viewModel.productErpId ?: navArgs.productErpId)
                                }
                        }
                    }
                }
            }
        }

        viewModel.cartItemState.observe(viewLifecycleOwner) { state ->
            if (state is UiState.Loading) {
                // Loading only turns the overlay spinner on; the Success and Error branches are
                // what turn it off.
                binding.bottomOverlay.setIsLoading(true)
            }
            binding.stateDetail.apply {
                if (state is UiState.Success) {
                    // The shared state layout is forced to SUCCESS whenever cart data arrives.
                    setState(StateLayout.State.SUCCESS)
                    val cartItem = state.data
                    binding.bottomOverlay.setIsLoading(false)

                    // Limit counts only when positive and is capped by maxStep, and a missing
                    // maxStep means unbounded. With limit 5 and maxStep 3 this gives 3. With limit
                    // 0 or null and maxStep 10 it gives 10. Without a cart item the product's
                    // maxQuantity stays the cap, or Int.MAX_VALUE when that is unknown.
                    val maxMount = cartItem?.productItem?.let { productErpItem ->
                        val limit = productErpItem.limit
                        if (limit == null || limit <= 0) {
                            productErpItem.maxStep ?: Int.MAX_VALUE
                        } else {
                            minOf(limit, productErpItem.maxStep ?: Int.MAX_VALUE)
                        }
                    } ?: detailController.data?.productDetail?.maxQuantity?.toInt() ?: Int.MAX_VALUE

                    binding.bottomOverlay.setCounterMaxValue(maxMount)
                    // A null cart item means the product is not in the cart, so the counter shows
                    // 0.
                    binding.bottomOverlay.updateQuantity(cartItem?.quantity ?: 0)
                }

                // A cart error shows an error icon, title and message on the state layout without
                // changing its state.
                if (state is UiState.Error) {
                    binding.bottomOverlay.setIsLoading(false)
                    val throwable = state.throwable
                    if (throwable is ResponseException && throwable.response.status.value == 451) {
                        EventBus.instance.post("geoblock")
                    } else {
                        val data = state.data
                        binding.bottomOverlay.setIsLoading(false)
                        setIcon(DrawableRes.ERROR)
                            .setTitle(StringRes.ERROR_TITLE)
                            .setMessage(StringRes.CART_LOAD_ERROR)
                    }
                }
            }
        }

        // Each delivery preference emission reloads the product, using the same id choice as the
        // retry button.
        viewModel.deliveryPreferences.observe(viewLifecycleOwner) {
            viewModel.loadProductDetail(viewModel.productErpId ?: navArgs.productErpId)
        }
    }

    private fun onVariantClick(variant: VariantVo) {
        // Switching variant reloads by the variant's ERP id; the navigation arguments keep the
        // original id.
        viewModel.loadProductDetail(variant.erpId)
    }

    private fun onGalleryImageClick(position: Int) {
        // Without loaded controller data there are no images, so the tap is ignored.
        val images = detailController.data?.productDetail?.images?.toTypedArray()
        images ?: return
        // The gallery receives the full image array plus the tapped index, so it can open at that
        // image.
        val action = ProductGalleryDirections.actionToGallery(images, position)
        findNavController().navigate(action)
    }

    private fun setBottomOverlayData(productDetail: ProductDetail) {
        binding.bottomOverlay.apply {
            visibility = View.VISIBLE
            // A null maxQuantity leaves the counter's previous maximum in place; the cart observer
            // may later narrow it.
            productDetail.maxQuantity?.let {
                setCounterMaxValue(it.toInt())
            }
            setProductName(productDetail.name)

            // The price line is only set for products that cannot be added to the basket.
            if (!productDetail.canAddToBasket) {
                setProductPrice(getString(StringRes.PRICE, productDetail.price.formatPrice()))
            }
        }
    }

    private fun initBottomOverlay() = with(binding.bottomOverlay) {
        // The overlay is shown over this fragment's root, and its debouncing runs in the view
        // lifecycle scope, so it stops when the view is destroyed.
        showOverlayOver(requireActivity(), binding.root)
        initDebouncing(viewLifecycleOwner.lifecycleScope)

        setOnAddToBasketClickListener {
            viewModel.addProductToCart()
        }
        setOnQuantityChangeListener {
            viewModel.updateItemQuantity(it)
        }
        // Removing from the basket goes through the same quantity update path with 0.
        setOnRemovedFromBasketListener {
            viewModel.updateItemQuantity(0)
        }
    }

    private fun onRossmanekRegister() {
        // Pops the root stack first, then navigates to registration with this fragment's
        // controller.
        rootNavController().navigateUp()
        findNavController().navigate(registrationRoute().toAction())
    }

    private fun setupRecyclerView() {
        with(binding) {
            epoxyContent.layoutManager = LinearLayoutManager(requireContext())
            epoxyContent.setController(detailController)
            epoxyContent.bindOverlay(bottomOverlay)

            //scroll to variants
            if (navArgs.scrollToVariants) {
                // The listener runs after every model build, but the view model flag limits the
                // scroll to the first build that occurs before the flag is set; if no
                // "header_variants" model is found, nothing scrolls.
                detailController.addModelBuildListener {
                    //scroll to variants
                    if (!viewModel.isScrolledToVariants()) {
                        viewModel.markAdScrolledToVariants()
                        detailController.findPosition("header_variants")
                            ?.let {
                                binding.epoxyContent.scrollToPosition(it)
                            }
                    }
                }
            }
        }
    }
}
