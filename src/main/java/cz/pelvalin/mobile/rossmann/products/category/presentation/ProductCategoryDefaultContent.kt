/*
 * Renders a product category that has products: an optional delivery-method row, then a header
 * with breadcrumbs, subcategories, filter and search entry, above a paged product grid. Every user
 * action leaves through the callback parameters. The only local state is whether the header is
 * enabled. The grid reports scroll changes through onScrollableChange, which sets isHeaderExpanded
 * and so the enabled flag given to ScrollableContentWithHeader.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import cz.pelvalin.mobile.rossmann.products.common.presentation.DeliveryMethodRow
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption as UserState

import catalog.model.ProductItem as Product

import model.ProductCategoryState

import theme.AppTheme

@Composable
fun ProductCategoryDefaultContent(
    state: ProductCategoryState,
    userState: UserState?,
    onLoadNext: () -> Unit,
    onChangeDeliveryMethod: () -> Unit,
    onFilterClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    onProductItemClick: (Product) -> Unit,
    onSubcategoryClick: (String) -> Unit,
    onAddToBasketClick: (Product) -> Unit,
    onQuantityChange: (Product, Int) -> Unit,
) {
    // A null userState shows no delivery row. Only ClickAndCollectWithStore supplies a store
    // title. Any other option passes an empty address and asks for the default title instead.
    userState?.let {
        DeliveryMethodRow(
            storeAddress = (it as? UserState.ClickAndCollectWithStore)?.rossmannStore?.title.orEmpty(),
            useDefaultTitle = it !is UserState.ClickAndCollectWithStore,
            onChangeDeliveryMethod = onChangeDeliveryMethod,
            modifier = Modifier.zIndex(2f)
        )
    }
    // Starts true, so the header is enabled on first display. The value survives recomposition but
    // is lost when this leaves the composition.
    var isHeaderExpanded by remember { mutableStateOf(true) }
    // topInset is added to the theme's top padding so the first grid row starts below the header.
    // The setter lambda is remembered so the grid gets the same callback instance on each
    // recomposition.
    ScrollableContentWithHeader(
        enabled = isHeaderExpanded,
        headerContent = {
            ProductCategoryHeader(
                breadcrumbs = state.category.breadcrumbs,
                subcategories = state.category.subcategories,
                isFilterSelected = !state.category.defaultFilter,
                onFilterClick = onFilterClick,
                onSubcategoryClick = onSubcategoryClick,
                onSearchBarClick = onSearchBarClick
            )
        },
        scrollableContent = { topInset ->
            ProductCategoryProductsGrid(
                state = state,
                contentPaddingValues =
                    PaddingValues(
                        top = AppTheme.dimensions.topPadding + topInset,
                        bottom = AppTheme.dimensions.bottomPadding,
                    ),
                onLoadNext = onLoadNext,
                onScrollableChange = remember { { isExpanded: Boolean -> isHeaderExpanded = isExpanded } },
                onProductItemClick = onProductItemClick,
                onQuantityChange = onQuantityChange,
                onAddToBasketClick = onAddToBasketClick
            )
        }
    )
}
