/*
 * Draws a titled horizontal carousel of products that can grow by paging, and sends analytics
 * events for the carousel, each product shown and each product click. One remembered list state is
 * handed to both LazyRowInfiniteHandler and LazyRow, so both work on the same scroll position. The
 * handler gets onLoadMore, and the caller's loading flag decides whether a spinner is added after
 * the last product.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.compose.LazyRowInfiniteHandler
import cz.pelvalin.flow.compose.modifier.onVisible
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.rossmann.catalog.ui.product.components.ProductCardView
import dimens.ProductTileDimens
import product.Product
import resources.ModuleResources
import theme.AppTheme
import analytics.AnalyticsTracker

@Composable
fun ProductRow(
    title: String,
    products: List<Product>,
    index: Int,
    onProductClick: (Product) -> Unit,
    onAddToCartClick: (Product) -> Unit,
    onProductQuantityChanged: (Product, Int) -> Unit,
    loading: Boolean,
    onLoadMore: () -> Unit,
    onTitleClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll position survives recomposition; the handler and the row must share
    // this one instance.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = modifier.onVisible(0) {
            // Carousel impression carries the title and the caller-supplied index, so the same
            // carousel at another index is reported separately.
            AnalyticsTracker.track(Events.Homepage.ProductCarousel.carouselImpression(title, index))
        }
    ) {
        ModuleTitle(
            title = title,
            icon = ModuleResources.titleIcon,
            onTitleClick = onTitleClick
        )

        LazyRowInfiniteHandler(
            state = lazyListState,
            onLoadMore = onLoadMore
        )

        LazyRow(
            modifier = Modifier.padding(top = AppTheme.spacing.section),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = AppTheme.spacing.screenHorizontal),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.item),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keys by product code, so codes must be unique within products, since LazyRow rejects
            // duplicate keys; stable keys also keep each card's state when more products are
            // appended.
            itemsIndexed(
                items = products,
                key = { _, product -> product.code }
            ) { position, product ->
                // Tracks the impression of each product shown in the carousel
                LaunchedEffect(product.code) {
                    // Keyed by product code, so it runs once when the item enters composition; an
                    // item disposed after scrolling away sends the impression again when it comes
                    // back.
                    AnalyticsTracker.track(
                        Events.Homepage.ProductCarousel.productImpression(product.code, position, product.name, title)
                    )
                }
                ProductCardView(
                    product,
                    { clicked ->
                        AnalyticsTracker.track(
                            Events.Homepage.ProductCarousel.productClick(clicked.code, position, clicked.name, title)
                        )
                        // The click is tracked with the captured list position before the caller's
                        // handler runs.
                        onProductClick(clicked)
                    },
                    onAddToCartClick,
                    onProductQuantityChanged,
                    Modifier.width(ProductTileDimens.standardWidth)
                )
            }

            // Added after all products only while loading is true, so the spinner sits at the end
            // of the row.
            if (loading) {
                item(
                    key = "loading",
                    content = {
                        CircularProgressIndicator()
                    }
                )
            }
        }
    }
}
