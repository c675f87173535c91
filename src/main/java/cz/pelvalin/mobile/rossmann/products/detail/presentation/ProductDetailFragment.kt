/*
 * Shows one product's detail inside a bottom sheet: an Epoxy list driven by DetailController, plus
 * a bottom overlay for adding the product to the cart and changing its quantity. onViewCreated
 * sets up the toolbar, the list and the overlay, then subscribes to three view model streams. A
 * successful detail load feeds the controller and the overlay and then asks for the matching cart
 * item. That cart result sets the overlay's counter limit and its quantity display. Variant
 * clicks, error retries and delivery changes all reload the detail through the view model, and the
 * list can scroll once to the variants header after a model build.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import navigation.findBottomSheet

import com.airbnb.epoxy.DiffResult

import productbindings.ProductDetailBinding as FragmentProductDetailBinding
import cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy.DetailController
import app.product.ProductDetailVo as ProductDetail
import app.product.ProductVariant as VariantVo
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding

import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

import app.extensions.findModelPosition
import app.extensions.formatNumber
import app.extensions.addBottomPaddingWhenLaidOut

import app.deeplink.deeplinkProvider

import app.util.ViewState

import productdetail.ProductDetailFragmentArgs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductDetailFragment : Fragment(LayoutIds.fragment_product_detail) {
    private val binding by fragmentViewBinding(FragmentProductDetailBinding::bind)

    /**
     * The parameter lambda runs only when viewModel is first accessed, after the args delegate
     * already exists, so declaring args below is harmless.
     */
    private val viewModel: ProductDetailViewModel by viewModel {
        parametersOf(args.erpId)
    }
    private val args: ProductDetailFragmentArgs by navArgs()

    /**
     * Built lazily on first use and then reused; its callbacks cover string formatting, gallery
     * clicks, variant clicks and loyalty registration.
     */
    private val detailController: DetailController by lazy {
        DetailController(
            { id, args -> getString(id, *args) },
            ::onGalleryImageClick,
            ::onVariantClick,
            ::onRossmanekRegister,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initEpoxyList()
        initBottomOverlay()
        observeState()
    }

    private fun initToolbar() {
        binding.toolbar.run {
            navigationIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_toolbar_back)
            // Back dismisses the enclosing bottom sheet instead of popping a back stack entry.
            setNavigationOnClickListener { findBottomSheet().dismiss() }
        }
    }

    private fun initEpoxyList() {
        binding.epoxyContent.run {
            layoutManager = LinearLayoutManager(requireContext())
            setController(detailController)
            // Pads the list by the overlay's height, so the last items can scroll clear of the
            // overlay.
            addBottomPaddingWhenLaidOut(binding.bottomOverlay)
            if (args.scrollToVariants) {
                // The listener fires after every model build, but onModelBuilt checks a flag held
                // in the view model, so the scroll happens at most once, even when the view is
                // recreated.
                detailController.addModelBuildListener(::onModelBuilt)
            }
        }
    }

    private fun initBottomOverlay() {
        binding.bottomOverlay.run {
            showAsPopup(requireActivity(), binding.root)
            // Debounce jobs run in the view lifecycle scope, so they are cancelled when the view
            // is destroyed.
            initDebouncing(viewLifecycleOwner.lifecycleScope)
            setOnAddToBasketClickListener {
                viewModel.addProductToCart()
            }
            setOnQuantityChangeListener {
                viewModel.updateItemQuantity(it)
            }
            setOnRemovedFromBasketListener {
                // Removing the product from the basket is sent as an update to quantity 0.
                viewModel.updateItemQuantity(0)
            }
        }
    }

    private fun observeState() {
        viewModel.observeDetailState().observe(viewLifecycleOwner) { state ->
            binding.stateDetail.run {
                when (state) {
                    is ViewState.Empty -> setState(StateLayout.State.LOADING)
                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        val data = state.value
                        setBottomOverlayData(data.productDetail)
                        // Assigning data makes the controller rebuild its models, which in turn
                        // triggers onModelBuilt when that listener is registered.
                        detailController.data = data
                        // Each successful load, including a switch to another variant, fetches the
                        // cart item for the newly shown id.
                        viewModel.loadCartItem(data.productDetail.id)
                        binding.bottomOverlay.setAddToBasketButton(data.productDetail.isPrivateBrand)
                    }
                    is ViewState.Failure -> setState(StateLayout.State.FAILURE)
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each part of the empty screen is replaced only when its override flag is
                        // set; otherwise the layout's defaults stay.
                        if (state.overrideIcon) setEmptyIconResource(state.icon)
                        if (state.overrideTitle) setEmptyTitleResource(state.title)
                        if (state.overrideDescription) setEmptyDescriptionResource(state.description)
                        if (state.overrideActionText) setEmptyActionTextResource(state.actionText)
                    }
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        setErrorIconResource(DrawableRes.ic_placeholder_error)
                            .setErrorTitleResource(StringRes.error_title)
                            .setErrorDescriptionResource(StringRes.error_message)
                            .setErrorActionTextResource(StringRes.retry_button_text)
                            .setErrorActionClickListener {
                                // Retry uses the view model's current productId when it has one,
                                // so a variant chosen earlier is reloaded instead of the
                                // navigation argument.
                                viewModel.loadProductDetail(viewModel.productId ?: args.erpId)
                            }
                    }
                }
            }
        }
        viewModel.observeCartEvents().observe(viewLifecycleOwner) { state ->
            if (state is ViewState.Empty) {
                // Empty means a cart request is in flight, so the overlay shows loading until a
                // Success or Error arrives.
                binding.bottomOverlay.setIsLoading(true)
            }
            binding.stateDetail.run {
                if (state is ViewState.Success) {
                    // A cart result also resets the whole state layout to SUCCESS.
                    setState(StateLayout.State.SUCCESS)
                    val orderItem = state.value
                    binding.bottomOverlay.setIsLoading(false)
                    // Limited by the stock amount and the cart's maximum quantity, whichever is known
                    binding.bottomOverlay.setCounterMaxValue(
                        orderItem?.product?.run {
                            // For example, stock 3 and cartMaxQuantity 10 give 3, and both null
                            // give Int.MAX_VALUE. Without a cart item the shown product's stock is
                            // kept, or Int.MAX_VALUE when that is unknown.
                            minOf(availability ?: Int.MAX_VALUE, cartMaxQuantity ?: Int.MAX_VALUE)
                        } ?: detailController.data?.productDetail?.availability ?: Int.MAX_VALUE
                    )
                    // Without a cart item the quantity is 0.
                    binding.bottomOverlay.updateQuantityVisibility(orderItem?.quantity ?: 0)
                }
                if (state is ViewState.Error) {
                    // A cart failure swaps the whole content for an error screen with the basket
                    // message; this branch sets only the icon, title and description.
                    setState(StateLayout.State.ERROR)
                    val orderItem = state.value
                    binding.bottomOverlay.setIsLoading(false)
                    setErrorIconResource(DrawableRes.ic_placeholder_error)
                        .setErrorTitleResource(StringRes.error_title)
                        .setErrorDescriptionResource(StringRes.basket_error_message)
                }
            }
        }

        viewModel.observeSelectedDeliveryChanges().observe(viewLifecycleOwner) {
            // Any change of the selected delivery reloads the detail, and the success branch then
            // reloads the cart item as well.
            viewModel.loadProductDetail(viewModel.productId ?: args.erpId)
        }
    }

    private fun onGalleryImageClick(position: Int) {
        // Does nothing until detail data has loaded; otherwise the images are turned into an array
        // for the navigation argument.
        detailController.data?.productDetail?.images?.toTypedArray()?.let {
            findNavController().navigate(ProductDetailDirections.openGallery(it, position))
        }
    }

    private fun onRossmanekRegister() {
        // The sheet is dismissed before navigating to the registration deep link.
        findBottomSheet().dismiss()
        findNavController().navigate(deeplinkProvider().openRossmannekRegistration())
    }

    private fun onVariantClick(variant: VariantVo) {
        viewModel.loadProductDetail(variant.erpId)
    }

    private fun setBottomOverlayData(product: ProductDetail) {
        with(binding.bottomOverlay) {
            isVisible = true
            // A null availability leaves the counter's previous maximum in place.
            product.availability?.let {
                setCounterMaxValue(it)
            }
            setProductName(product.title)
            if (!product.isPrivateBrand) {
                setProductPrice(getString(StringRes.price_piece, product.price.formatNumber()))
            }
        }
    }

    private fun onModelBuilt(result: DiffResult) {
        if (viewModel.isVariantsScrolled) {
            return
        }
        viewModel.markVariantsScrolled()
        // The key must match the variants header model id in the controller. When no such model
        // exists, there is no scroll, but the flag is already set, so no later retry happens.
        detailController.findModelPosition("header_variants")?.let {
            binding.epoxyContent.scrollToPosition(it)
        }
    }
}
