/*
 * Renders a modular page by walking its list of modules in order and emitting one composable per
 * module, chosen by the module's runtime type. The first overload unpacks a ModularPageState and a
 * LandingPageActions bundle into separate values and lambdas, then delegates to the second
 * overload, which does the rendering. User events go out through the callbacks as they are, except
 * where a module's own data is bound into the lambda (points, links) or a banner outcome is mapped
 * to a UserRatingResult. No state is kept here, so each recomposition follows the current modules,
 * role and title.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.modularpage.model.UserRatingResult
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ActiveOrdersView
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.AppRatingBanner
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.CategoriesGrid
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.CategoriesRow
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ClsBannerView
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.CustomerRow
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.GenericRow
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ModularPageCarousel
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ProducersRow
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ProductRow
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.promotionView
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import state.ModularPageState
import module.CategoriesGridModule
import module.CategoriesRowModule
import module.ClsBannerModule
import module.CarouselModule
import module.CustomerModule
import module.GenericModule
import module.LandingPageActions
import module.ActiveOrdersModule
import module.ProductRowModule
import module.ProducersModule
import module.PromotionModule
import module.RatingBannerModule
import module.ModularPageModule
import carousel.CarouselItem
import product.Product
import order.Order2
import theme.AppTheme

/**
 * Entry point for callers holding a full page state. Every field of the actions bundle is passed
 * through by name, so a new action must be added both here and to the second overload's
 * parameters.
 */
@Composable
fun ModularPage(
    state: ModularPageState,
    actions: LandingPageActions
) {
    // Delegating keeps the rendering overload free of the state and actions types, so it can also
    // be called with plain values.
    ModularPage(
        modules = state.modules,
        role = state.role,
        title = state.title,
        onCarouselClick = actions.onCarouselClick,
        onCarouselSettled = actions.onCarouselSettled,
        onCustomerCardClick = actions.onCustomerCardClick,
        onPointsClick = actions.onPointsClick,
        onAction = actions.onAction,
        onClsBannerDismiss = actions.onClsBannerDismiss,
        onRatingBannerClick = actions.onRatingBannerClick,
        onAddToCartClick = actions.onAddToCartClick,
        onProductClick = actions.onProductClick,
        onAllProductsClick = actions.onAllProductsClick,
        onProductQuantityChanged = actions.onProductQuantityChanged,
        onCategoryClick = actions.onCategoryClick,
        onLoadMoreCategoryProducts = actions.onLoadMoreCategoryProducts,
        onOrderDetailClick = actions.onOrderDetailClick,
        onShowOrderHistoryClick = actions.onShowOrderHistoryClick,
        onPayForOrderClick = actions.onPayForOrderClick,
        onTrackOrderClick = actions.onTrackOrderClick,
        onShowHandoverPinClick = actions.onShowHandoverPinClick,
        onPromotionClick = actions.onPromotionClick,
        onShowMoreProducersClick = actions.onShowMoreProducersClick,
        onProducerClick = actions.onProducerClick
    )
}

/**
 * The order of modules decides the order on screen. The page-level role is used only by the
 * customer row, and the page-level title is used only by the active orders view.
 */
@Composable
fun ModularPage(
    modules: List<ModularPageModule>,
    role: UserRole?,
    title: String?,
    onCarouselClick: (CarouselItem) -> Unit,
    onCarouselSettled: (CarouselItem) -> Unit,
    onCustomerCardClick: () -> Unit,
    onPointsClick: (Int) -> Unit,
    onAction: (String) -> Unit,
    onClsBannerDismiss: () -> Unit,
    onRatingBannerClick: (UserRatingResult) -> Unit,
    onAddToCartClick: (Product) -> Unit,
    onProductClick: (Product) -> Unit,
    onAllProductsClick: () -> Unit,
    onProductQuantityChanged: (Product, Int) -> Unit,
    onCategoryClick: (String) -> Unit,
    onLoadMoreCategoryProducts: (String) -> Unit,
    onOrderDetailClick: (Order2) -> Unit,
    onShowOrderHistoryClick: () -> Unit,
    onPayForOrderClick: (Order2) -> Unit,
    onTrackOrderClick: (List<String>) -> Unit,
    onShowHandoverPinClick: (String) -> Unit,
    onPromotionClick: (String) -> Unit,
    onShowMoreProducersClick: () -> Unit,
    onProducerClick: (String, String) -> Unit
) {
    // Composables are emitted directly into whatever layout the caller provides, so stacking and
    // scrolling are up to the caller. An empty list renders nothing.
    modules.forEach { module ->
        when (module) {
            is CarouselModule -> {
                // Both carousel callbacks receive the CarouselItem that the carousel reports.
                ModularPageCarousel(
                    items = module.items,
                    onItemClick = onCarouselClick,
                    onItemSettled = onCarouselSettled
                )
            }

            is GenericModule -> {
                // Generic row actions arrive as strings through the same onAction that the CLS
                // banner link uses.
                GenericRow(
                    items = module.items,
                    onAction = onAction
                )
            }

            is PromotionModule -> {
                // Promotion clicks forward the string that the promotion view supplies.
                promotionView(
                    items = module.items,
                    onPromotionClick = onPromotionClick
                )
            }

            is CustomerModule -> {
                // The lambda captures this module, so a click reports its points. For example, a
                // module with points 250 calls onPointsClick(250).
                CustomerRow(
                    module = module,
                    role = role,
                    onPointsClick = { onPointsClick(module.points) },
                    onCardDetailClick = onCustomerCardClick
                )
            }

            is CategoriesRowModule -> {
                // The "all" action maps to onAllProductsClick rather than to a category-specific
                // callback.
                CategoriesRow(
                    title = module.title,
                    items = module.items,
                    onAllClick = onAllProductsClick,
                    onCategoryClick = onCategoryClick
                )
            }

            is ProductRowModule -> {
                // When module.link is null, the show-more click does nothing and onViewClick is
                // null, so the row gets no view action. When the link is set, show-more loads more
                // products for that link, and view opens it as a category.
                ProductRow(
                    title = module.title,
                    products = module.products,
                    count = module.count,
                    onProductClick = onProductClick,
                    onAddToCartClick = onAddToCartClick,
                    onQuantityChanged = onProductQuantityChanged,
                    showAll = module.showAll,
                    onShowMoreClick = { module.link?.let { onLoadMoreCategoryProducts(it) } },
                    onViewClick = if (module.link != null) ({ onCategoryClick(module.link) }) else null
                )
            }

            is CategoriesGridModule -> {
                // Grid item clicks share onCategoryClick with the categories row and the product
                // row's view action.
                CategoriesGrid(
                    title = module.title,
                    items = module.items,
                    onItemClick = onCategoryClick
                )
            }

            is ProducersModule -> {
                // The module's items are passed as producers, and onProducerClick is called with
                // the two strings the row supplies.
                ProducersRow(
                    title = module.title,
                    producers = module.items,
                    onAllClick = onShowMoreProducersClick,
                    onProducerClick = onProducerClick
                )
            }

            is ClsBannerModule -> {
                // The link click routes this module's link through onAction, and dismissal goes to
                // its own callback. The banner gets horizontal spacing m.
                ClsBannerView(
                    onLinkClick = { onAction(module.link) },
                    onClsBannerDismiss = onClsBannerDismiss,
                    modifier = Modifier.padding(
                        horizontal = AppTheme.spacing.m
                    )
                )
            }

            is RatingBannerModule -> {
                // The banner's three callbacks are folded into one: rating maps to POSITIVE,
                // choosing feedback maps to NEGATIVE, and dismissing maps to CLOSED.
                AppRatingBanner(
                    onRated = { onRatingBannerClick(UserRatingResult.POSITIVE) },
                    onFeedbackSelected = { onRatingBannerClick(UserRatingResult.NEGATIVE) },
                    onDismiss = { onRatingBannerClick(UserRatingResult.CLOSED) },
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.m)
                )
            }

            is ActiveOrdersModule -> {
                // The title comes from the page state, not from the module. All order callbacks
                // pass through as they are.
                ActiveOrdersView(
                    orders = module.orders,
                    title = title,
                    showAll = module.showAll,
                    onShowHistoryClick = onShowOrderHistoryClick,
                    onPayForOrderClick = onPayForOrderClick,
                    onTrackOrderClick = onTrackOrderClick,
                    onShowHandoverPinClick = onShowHandoverPinClick,
                    onOrderDetailClick = onOrderDetailClick
                )
            }

            else -> {
            }
        }
    }
}
