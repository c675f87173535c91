/*
 * Renders the homepage from a HomepageState value and hands every user interaction back to the
 * caller through the callback parameters, keeping no state of its own. Data and Error both wire
 * their refresh gesture or retry action to onRefreshData, the same callback the launch effect
 * calls. Each remaining callback goes unchanged to HomepageView, except onCustomerCardClick, which
 * the error view also receives. Which view appears is decided only by the state the caller passes
 * in, so a refresh shows up here only once the caller supplies a new state.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import app.design.RossmannDesignSystem
import app.home.LinkTarget

import catalog.model.ProductItem

import cz.pelvalin.flow.rossmann.design.components.PullRefreshBox
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenProgress
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar

/**
 * Homepage screen.
 *
 * Shows a top bar with an account button and, depending on the state, the pull-to-refresh
 * homepage content, an error view with the customer card, or a fullscreen loading indicator.
 * Data is refreshed once when the screen enters the composition.
 */
@Composable
fun HomepageScreen(
    state: HomepageState,
    onCarouselClick: (target: LinkTarget) -> Unit,
    onCarouselSettled: (target: LinkTarget) -> Unit,
    onCustomerCardClick: () -> Unit,
    onPointsClick: (Int?) -> Unit,
    onAction: (route: String) -> Unit,
    onClsBannerDismiss: () -> Unit,
    onRatingBannerClick: (UserRatingResult) -> Unit,
    onAccountButtonClick: () -> Unit,
    onProductClick: (ProductItem) -> Unit,
    onAllProductsClick: () -> Unit,
    onCategoryClick: (categoryId: String) -> Unit,
    onAddToCartClick: (product: ProductItem) -> Unit,
    onProductQuantityChanged: (product: ProductItem, newQuantity: Int) -> Unit,
    onLoadMoreCategoryProducts: (categoryId: String) -> Unit,
    onRefreshData: () -> Unit
) {

    // The top bar is given null as its first argument and only an account action, so the only top
    // bar control here is the account button.
    Scaffold(
        topBar = { RossmannTopBar(null, actions = {
            IconButton(onClick = { onAccountButtonClick() }) {
                Icon(
                    Icons.Rounded.AccountCircle, null,
                    tint = RossmannDesignSystem.colors.interactive.primary
                )
            }
        }) },
        containerColor = RossmannDesignSystem.colors.background,
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // The Box applies the Scaffold's inner padding, so every branch below is laid out
            // beneath the top bar rather than behind it.
            when (state) {
                is HomepageState.Data -> {
                    // The refresh indicator follows state.refreshing, so it stays visible until
                    // the caller supplies a Data state whose refreshing flag is false.
                    PullRefreshBox(
                        refreshing = state.refreshing,
                        onRefresh = onRefreshData,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        HomepageView(
                            homepageData = state.data,
                            onCarouselClick = onCarouselClick,
                            onCarouselSettled = onCarouselSettled,
                            onCustomerCardClick = onCustomerCardClick,
                            onPointsClick = onPointsClick,
                            onAction = onAction,
                            onClsBannerDismiss = onClsBannerDismiss,
                            onRatingBannerClick = onRatingBannerClick,
                            onAddToCartClick = onAddToCartClick,
                            onProductClick = onProductClick,
                            onAllProductsClick = onAllProductsClick,
                            onCategoryClick = onCategoryClick,
                            onProductQuantityChanged = onProductQuantityChanged,
                            onLoadMoreCategoryProducts = onLoadMoreCategoryProducts
                        )
                    }
                }

                // The Empty branch shows only a progress indicator and has no refresh gesture, so
                // it is left only when the caller supplies a new state.
                HomepageState.Empty -> FullscreenProgress()
                is HomepageState.Error -> ErrorViewWithCustomerCard(
                    barcode = state.customerCard,
                    customerGroups = state.customerGroups,
                    text = state.description,
                    title = state.title,
                    onActionClick = onRefreshData,
                    onCustomerCardClick = onCustomerCardClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .composed {
                            // The padding is built inside composed, so the design system
                            // dimensions are read when the modifier is applied to the layout.
                            padding(
                                horizontal = RossmannDesignSystem.dimensions.screenHorizontalPadding,
                                vertical = RossmannDesignSystem.dimensions.screenVerticalPadding,
                            )
                        }
                )
            }
        }
    }

    // With Unit as the key, the effect runs when the screen enters the composition and does not
    // run again on recomposition, only if the screen leaves and re-enters the composition.
    LaunchedEffect(Unit) {
        onRefreshData()
    }
}
