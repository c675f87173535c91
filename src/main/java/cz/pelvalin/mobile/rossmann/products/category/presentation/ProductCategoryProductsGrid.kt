/*
 * Shows a category's loaded products in a two-column lazy grid, ends it with a full-width footer
 * that shows the next-page load state, and requests more products as the user scrolls. One
 * LazyGridState is shared by the grid, by InfiniteGridHandler (whose callback calls onLoadNext),
 * and by a snapshot flow that reports whether the content can still scroll. Card clicks, quantity
 * changes and add-to-basket actions go straight to the caller's callbacks.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pelvalin.mobile.rossmann.products.category.InfiniteGridHandler
import cz.pelvalin.rossmann.catalog.ui.product.components.ProductCardView
import dimens.ProductCardDimens
import catalog.model.ProductItem as Product
import model.LoadNextState
import model.ProductCategoryState as ProductsState
import theme.AppTheme

/**
 * Height of the empty footer used when no next-page load is running or has failed, so the last row
 * keeps space below it.
 */
private val gridSpacing = 40.dp

@Composable
fun ProductCategoryProductsGrid(
    state: ProductsState,
    contentPaddingValues: PaddingValues,
    onLoadNext: () -> Unit,
    onScrollableChange: (Boolean) -> Unit,
    onProductItemClick: (Product) -> Unit,
    onQuantityChange: (product: Product, quantity: Int) -> Unit,
    onAddToBasketClick: (Product) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, so the paging handler, the grid and the scrollability
    // check all read the same scroll position.
    val gridState = rememberLazyGridState()

    // Shares gridState with the grid, so paging follows the real scroll position; the trailing
    // lambda only forwards to onLoadNext.
    InfiniteGridHandler(
        lazyGridState = gridState,
        loadMoreVisibleItems = 8,
    ) { onLoadNext() }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        modifier = modifier.fillMaxSize(),
        contentPadding = contentPaddingValues,
    ) {
        val loadedProducts = state.category.products
        // Keying by product id keeps each card's item state when pages are appended, and
        // LazyVerticalGrid throws if two products share an id.
        itemsIndexed(loadedProducts, key = { _, product -> product.id }) { _, product ->
            ProductCardView(
                product = product,
                onClick = { onProductItemClick(product) },
                onAddToCartClick = { onAddToBasketClick(product) },
                onLongClick = {},
                onQuantityChange = onQuantityChange,
                modifier = Modifier
                    .width(ProductCardDimens.width)
                    .padding(AppTheme.dimensions.spacing)
            )
        }
        // Footer spanning both columns that shows the state of loading the next page
        item(key = "Loading", span = { GridItemSpan(2) }) {
            // The else branch covers every LoadNextState other than Loading and Error.
            when (state.loadNextState) {
                LoadNextState.Loading ->
                    LoadNextProgressIndicator(
                        modifier = Modifier.padding(
                            vertical = AppTheme.dimensions.spacing
                        )
                    )

                // Retry reuses the paging callback, so a tap requests the same next page again.
                LoadNextState.Error ->
                    LoadNextProgressError(
                        onClick = onLoadNext,
                        modifier = Modifier.padding(
                            vertical = AppTheme.dimensions.spacing
                        )
                    )

                else -> Spacer(
                    modifier = Modifier.height(gridSpacing)
                )
            }
        }
    }

    // Keyed on gridState, so this runs once per grid state and observes the layout info,
    // reporting each change in scrollability.
    LaunchedEffect(gridState) {
        // snapshotFlow re-reads layoutInfo after each layout pass and emits only when the Boolean
        // changes, so the callback fires on transitions only.
        snapshotFlow {
            // Example: before the first layout the count is 0, so the result is false. With 20
            // products and the footer, the count is 21, and the result becomes false once index 20
            // is visible. An empty category has only the footer at index 0, so it also yields
            // false.
            val lastVisibleItem = gridState.layoutInfo
                .visibleItemsInfo
                .lastOrNull()
            // The grid can scroll while it has items and the last one is not visible
            lastVisibleItem?.index != gridState.layoutInfo.totalItemsCount - 1 &&
                    gridState.layoutInfo.totalItemsCount > 0
        }.collect { canBeUpdated ->
            onScrollableChange(canBeUpdated)
        }
    }
}
