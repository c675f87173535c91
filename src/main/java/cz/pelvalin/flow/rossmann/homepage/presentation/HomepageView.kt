/*
 * Renders a loaded homepage Relation as one vertically scrolling column: warning messages first,
 * then optional markdown text, then each item in list order, each drawn by the composable that
 * matches its type. The view keeps no state of its own apart from the scroll position. Every tap,
 * dismissal, quantity change or paging request goes to a callback from the caller. Many of these
 * are wrapped in a lambda that adds the item's own data, such as points, category id or action
 * string.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.RossmannDesignSystem
import app.home.LinkTarget
import app.homepage.AppRatingItem
import app.homepage.BlankItem
import app.homepage.CarouselItem
import app.homepage.CategoriesItem
import app.homepage.ClsBannerItem
import app.homepage.CustomerItem
import app.homepage.GenericItem
import app.homepage.ProductsItem
import app.homepage.Relation
import catalog.model.ProductItem
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.AppRatingBanner
import cz.pelvalin.flow.rossmann.homepage.presentation.components.ClsBannerView
import cz.pelvalin.flow.rossmann.homepage.presentation.components.CustomerRow
import cz.pelvalin.flow.rossmann.homepage.presentation.components.GenericRow
import cz.pelvalin.flow.rossmann.homepage.presentation.components.HomepageCarousel
import cz.pelvalin.flow.rossmann.homepage.presentation.components.ProductRow
import cz.pelvalin.flow.rossmann.homepage.presentation.components.categoriesRow
import cz.pelvalin.flow.rossmann.ui.components.markdown.MarkdownText
import cz.pelvalin.flow.rossmann.ui.components.snackbar.WarningSnackbar

/**
 * Stateless entry point: the caller owns the data and decides what each callback does, so
 * recomposing with a new Relation redraws everything from it.
 */
@Composable
fun HomepageView(
    homepageData: Relation,
    onCarouselClick: (LinkTarget) -> Unit,
    onCarouselSettled: (LinkTarget) -> Unit,
    onCustomerCardClick: () -> Unit,
    onPointsClick: (Int?) -> Unit,
    onAction: (String) -> Unit,
    onClsBannerDismiss: () -> Unit,
    onRatingBannerClick: (UserRatingResult) -> Unit,
    onAddToCartClick: (ProductItem) -> Unit,
    onProductClick: (ProductItem) -> Unit,
    onAllProductsClick: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onProductQuantityChanged: (ProductItem, Int) -> Unit,
    onLoadMoreCategoryProducts: (String) -> Unit,
) {
    // This is a plain Column with verticalScroll rather than a lazy list, so every message and
    // item is composed at once. rememberScrollState keeps the scroll offset across recompositions,
    // and spacedBy puts sm spacing between all children, messages included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                vertical = RossmannDesignSystem.dimensions.lg,
            ),
        verticalArrangement = Arrangement.spacedBy(RossmannDesignSystem.dimensions.sm, Alignment.Top),
    ) {
        // Each message becomes its own warning snackbar above all other content; an empty list
        // adds nothing.
        homepageData.messages.forEach { message ->
            WarningSnackbar(
                text = message.value,
                modifier = Modifier.padding(
                    horizontal = RossmannDesignSystem.dimensions.md,
                    vertical = 0.dp,
                )
            )
        }

        // Skipped entirely when markdownText is null, so no empty block or extra spacing appears.
        homepageData.markdownText?.let {
            MarkdownText(
                markdownContent = it,
                style = RossmannDesignSystem.typography.body.copy(color = RossmannDesignSystem.colors.text),
                modifier = Modifier.padding(horizontal = RossmannDesignSystem.dimensions.md, vertical = 0.dp)
            )
        }

        // BlankItem and any type without a case here emit nothing, so they take no space and get
        // no spacing.
        homepageData.items.forEach { item ->
            when (item) {

                is CarouselItem -> {
                    HomepageCarousel(
                        items = item.items,
                        onItemClick = onCarouselClick,
                        onItemShown = onCarouselSettled,
                    )
                }

                is CustomerItem -> {
                    // The points value is read from the item when the click happens and may be
                    // null, matching the Int? parameter of onPointsClick.
                    CustomerRow(
                        customer = item,
                        onPointsClick = { onPointsClick(item.points) },
                        onCardClick = onCustomerCardClick
                    )
                }

                is GenericItem -> {
                    GenericRow(
                        buttons = item.items,
                        onAction = onAction
                    )
                }

                is ProductsItem -> {
                    // position is the index of the first item equal to this one in the full item
                    // list, and every item type counts. So a ProductsItem that follows a carousel
                    // and a customer row gets 2.
                    ProductRow(
                        title = item.title,
                        products = item.products,
                        position = homepageData.items.indexOf(item),
                        onProductClick = onProductClick,
                        onAddToCartClick = onAddToCartClick,
                        onProductQuantityChanged = onProductQuantityChanged,
                        isLoading = item.showAllProducts,
                        onLoadMore = {
                            val categoryId = item.categoryId
                            if (categoryId != null) {
                                // Rows without a category id ignore load-more requests instead of
                                // calling the callback.
                                onLoadMoreCategoryProducts(categoryId)
                            }
                        },
                        // The title is only clickable when the row belongs to a category
                        onMoreClick = if (item.categoryId != null) {
                            {
                                onCategoryClick(item.categoryId)
                            }
                        } else {
                            null
                        },
                    )
                }

                is CategoriesItem -> {
                    categoriesRow(
                        title = item.title,
                        categories = item.categories,
                        onAllProductsClick = onAllProductsClick,
                        onCategoryClick = onCategoryClick
                    )
                }

                is BlankItem -> Unit

                is AppRatingItem -> {
                    // Confirm, decline and close all go through the same callback and are told
                    // apart only by the UserRatingResult passed.
                    AppRatingBanner(
                        onConfirm = { onRatingBannerClick(UserRatingResult.POSITIVE) },
                        onDecline = { onRatingBannerClick(UserRatingResult.NEGATIVE) },
                        onClose = { onRatingBannerClick(UserRatingResult.CLOSED) },
                        modifier = Modifier.padding(
                            horizontal = RossmannDesignSystem.dimensions.md,
                            vertical = 0.dp,
                        ),
                    )
                }

                is ClsBannerItem -> {
                    // Opening reuses onAction with the banner's own action string, the same path
                    // GenericRow buttons use, while closing has its own dismiss callback.
                    ClsBannerView(
                        onOpen = { onAction(item.action) },
                        onClose = onClsBannerDismiss,
                        modifier = Modifier.padding(
                            horizontal = RossmannDesignSystem.dimensions.md,
                            vertical = 0.dp,
                        ),
                    )
                }

                else -> Unit
            }
        }
    }
}
