/*
 * Renders the product landing page as Compose content inside a modular page fragment and routes
 * user interactions to view model calls, shared modular page handlers or navigation. The
 * composable collects two state flows from the Koin-provided view model. It passes their current
 * values, together with one bundle of callbacks, to the landing page screen. Some navigations go
 * straight through the nav controller, while others tag the landing page as the origin screen.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.modularpage.presentation.ModularPageFragment
import cz.pelvalin.flow.rossmann.modularpage.presentation.onAction
import cz.pelvalin.flow.rossmann.modularpage.presentation.onAllProductsClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onCarouselItemClicked
import cz.pelvalin.flow.rossmann.modularpage.presentation.onCategoryClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onOrderDetailClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onPointsClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onProductClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onPromotionClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onRatingResultSelected
import cz.pelvalin.flow.rossmann.modularpage.presentation.onShowHandoverPinClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onShowOrderHistoryClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.onTrackOrderClick
import cz.pelvalin.flow.rossmann.modularpage.presentation.openCarouselItem
import cz.pelvalin.mobile.rossmann.products.filter.model.FilterParameters
import cz.pelvalin.mobile.rossmann.products.landingpage.presentation.vo.LandingPageActionsVo
import directions.mainGlobalDirections
import filter.toArg
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import navigation.navigateWithOrigin
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ScreenOrigin

/**
 * Supplies the content composable and the customer card navigation; most click handling is
 * delegated to functions imported from the modularpage presentation package.
 */
class LandingPageFragment : ModularPageFragment() {

    /**
     * Obtained lazily from Koin on first access and scoped to this fragment, so both collected
     * states and every view model callback below act on the same instance.
     */
    private val viewModel: LandingPageViewModel by viewModel()

    /**
     * collectAsState subscribes to both flows while the composable is in composition, and reading
     * their value makes the screen recompose whenever the view state or the selected delivery
     * state emits.
     */
    override val content: (@Composable () -> Unit) = {
        val uiState = viewModel.viewState.collectAsState()
        val userState = viewModel.selectedDeliveryState.collectAsState()

        RossmannDesignSystem {
            // A brand click wraps the single producer id and name in one-element lists, converts
            // the filter to its argument form and passes it JSON-encoded, with the fixed X+ROOT
            // string, to the search route. A carousel click hands both the banner navigation,
            // tagged with the landing page origin, and the selection logging to the shared
            // handler. The change-handover-method banner and the CLS internal error banner both
            // call reloadData.
            LandingPageScreen(
                uiState = uiState.value,
                userState = userState.value,
                actions = LandingPageActionsVo(
                    onLogoClick = { findNavController().navigate(mainGlobalDirections.mainRoute()) },
                    onBrandClick = { producerId, producerName ->
                        val filterParameters =
                            FilterParameters.fromProducers(listOf(producerId), listOf(producerName)).toArg()
                        findNavController().navigate(
                            mainGlobalDirections.search("X+ROOT", Json.encodeToString(filterParameters))
                        )
                    },
                    onCarouselItemClicked = { carouselItem ->
                        onCarouselItemClicked(
                            item = carouselItem,
                            openCarouselBannerNavigation = { openCarouselItem(it, ScreenOrigin.LANDING_PAGE) },
                            logAnalyticEvent = viewModel::logCarouselItemSelection
                        )
                    },
                    onCarouselItemView = viewModel::logCarouselItemView,
                    onCustomerCardClick = ::navigateToCustomerCard,
                    onPointsBoxClick = { onPointsClick(it) },
                    onActionClick = { onAction(it) },
                    onClsBannerDismiss = viewModel::onClsBannerDismiss,
                    onUserRatingResultSelected = {
                        onRatingResultSelected(
                            result = it,
                            onOpenStoreReview = viewModel::onRatingBannerClicked
                        )
                    },
                    addToCart = viewModel::addProductToCart,
                    onProductClick = { onProductClick(it) },
                    updateCartItemQuantity = viewModel::updateItemQuantity,
                    onAllProductsClick = { onAllProductsClick() },
                    onCategoryClick = { onCategoryClick(it) },
                    onLoadMoreProduct = viewModel::loadNextProductsForCategory,
                    onOrderClickDetail = { onOrderDetailClick(it) },
                    onOrderHistoryClick = { onShowOrderHistoryClick() },
                    onRequestPayment = viewModel::requestPayment,
                    onTrackOrder = { onTrackOrderClick(it) },
                    onShowHandoverPinClick = { carrierId -> onShowHandoverPinClick(carrierId) },
                    onPromotionClick = { onPromotionClick(it) },
                    onChangeHandoverMethodBannerAction = viewModel::reloadData,
                    onClsInternalErrorBannerAction = viewModel::reloadData,
                    onDeliveryMethodClick = {
                        findNavController().navigate(LandingPageFragmentDirections.toDeliveryMethodSelector())
                    },
                    onOrdersClick = { findNavController().navigate(mainGlobalDirections.accountRoute()) },
                )
            )
        }
    }

    /**
     * The logo and orders callbacks call navigate directly, but this route goes through
     * navigateWithOrigin with the landing page as the origin.
     */
    private fun navigateToCustomerCard() {
        navigateWithOrigin(ScreenOrigin.LANDING_PAGE, LandingPageFragmentDirections.toCustomerCard())
    }
}
