/*
 * Bundles every callback the landing page needs into one value object, each a plain lambda, so a
 * single instance can be passed down instead of many separate parameters. Twenty-one callbacks
 * fulfil the LandingPageActions contract, and four more sit outside it and are reachable only
 * through this concrete type. A companion object supplies a ready-made instance whose callbacks
 * all do nothing.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation.vo

import T7.CarouselItem
import a8.LandingPageActions
import cz.pelvalin.flow.rossmann.modularpage.model.UserRatingResult
import Kb.Product
import ma.Order

/**
 * Because this is a data class whose fields are lambdas, equality compares lambda references, so
 * two instances built from freshly created lambdas are not equal even when they behave the same.
 */
internal data class LandingPageActionsVo(
    override val onShowMoreProducersClick: () -> Unit,
    override val onProducerClick: (producerUniqueId: String, producerName: String) -> Unit,
    override val onCarouselClick: (item: CarouselItem) -> Unit,
    override val onCarouselSettled: (item: CarouselItem) -> Unit,
    override val onCustomerCardClick: () -> Unit,
    override val onPointsClick: (amount: Int?) -> Unit,
    override val onAction: (action: String) -> Unit,
    override val onClsBannerDismiss: () -> Unit,
    override val onRatingBannerClick: (UserRatingResult) -> Unit,
    override val onAddToCartClick: (product: Product) -> Unit,
    override val onProductClick: (product: Product) -> Unit,
    override val onProductQuantityChanged: (product: Product, quantity: Int) -> Unit,
    override val onAllProductsClick: () -> Unit,
    override val onCategoryClick: (category: String) -> Unit,
    override val onLoadMoreCategoryProducts: (category: String) -> Unit,
    override val onOrderDetailClick: (order: Order) -> Unit,
    override val onShowOrderHistoryClick: () -> Unit,
    override val onPayForOrderClick: (order: Order) -> Unit,
    override val onTrackOrderClick: (statusUrls: List<String>) -> Unit,
    override val onShowHandoverPinClick: (pin: String) -> Unit,
    override val onPromotionClick: (id: String) -> Unit,
    val onTryAgain: () -> Unit,
    val onRefresh: () -> Unit,
    val onSearchClick: () -> Unit,
    val onChangeDeliveryMethod: () -> Unit,
) : LandingPageActions {
    companion object {
        /**
         * Shared, stateless instance: each callback ignores its input. One-parameter callbacks can
         * use bare braces through the implicit it, while the two-parameter ones (onProducerClick,
         * onProductQuantityChanged) need an explicit "_, _" list to match their arity.
         */
        val Preview: LandingPageActionsVo = LandingPageActionsVo(
            onShowMoreProducersClick = {},
            onProducerClick = { _, _ -> },
            onCarouselClick = {},
            onCarouselSettled = {},
            onCustomerCardClick = {},
            onPointsClick = {},
            onAction = {},
            onClsBannerDismiss = {},
            onRatingBannerClick = {},
            onAddToCartClick = {},
            onProductClick = {},
            onProductQuantityChanged = { _, _ -> },
            onAllProductsClick = {},
            onCategoryClick = {},
            onLoadMoreCategoryProducts = {},
            onOrderDetailClick = {},
            onShowOrderHistoryClick = {},
            onPayForOrderClick = {},
            onTrackOrderClick = {},
            onShowHandoverPinClick = {},
            onPromotionClick = {},
            onTryAgain = {},
            onRefresh = {},
            onSearchClick = {},
            onChangeDeliveryMethod = {},
        )
    }
}
