/*
 * Renders the product category page as a scaffold: a top bar with the category name and a back
 * button, and a body that picks one of four content composables from the state's content value.
 * Loading, error, the normal list and empty results each have their own composable. The callbacks
 * received here are only passed on to them, so all event handling stays with the caller.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.ui.components.topbar.BackButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption as UserState
import model.ContentState
import model.ProductCategoryState
import catalog.model.ProductItem as Product
import theme.RossmannTheme

/**
 * Stateless: it reads only the given state and userState, so every change must arrive as a new
 * state from the caller. userState may be null and is passed unchanged to the default and empty
 * content.
 */
@Composable
fun ProductCategoryScreen(
    state: ProductCategoryState,
    userState: UserState?,
    onLoadNext: () -> Unit,
    onNavigateBack: () -> Unit,
    onChangeDeliveryMethod: () -> Unit,
    onFilterClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onProductItemClick: (Product) -> Unit,
    onSubcategoryClick: (String) -> Unit,
    onAddToBasketClick: (Product) -> Unit,
    onQuantityChange: (Product, Int) -> Unit,
) {
    // The title comes from state.category, not from the content state, so it stays visible during
    // loading and errors.
    Scaffold(
        topBar = {
            RossmannTopBar(
                title = state.category.name,
                navigationIcon = {
                    BackButton(onNavigateBack)
                }
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .background(RossmannTheme.colors.grayLight),
        ) {
            // Held in a local val so the Empty branch has a smart-castable value whose status it
            // can read.
            val content = state.content
            // Error and Unavailable share the retry screen, while Content, Refreshing and Loaded
            // all show the full list. Branches written without `is` match by equality. Any other
            // state falls to else and leaves the column empty.
            when (content) {
                is ContentState.Loading -> ProductCategoryLoadingContent()

                is ContentState.Error,
                ContentState.Unavailable,
                    -> ProductCategoryErrorContent(
                    onTryAgainClick = onTryAgainClick
                )

                is ContentState.Content,
                ContentState.Refreshing,
                ContentState.Loaded,
                    -> ProductCategoryDefaultContent(
                    state = state,
                    userState = userState,
                    onLoadNext = onLoadNext,
                    onChangeDeliveryMethod = onChangeDeliveryMethod,
                    onFilterClick = onFilterClick,
                    onSearchBarClick = onSearchBarClick,
                    onProductItemClick = onProductItemClick,
                    onSubcategoryClick = onSubcategoryClick,
                    onAddToBasketClick = onAddToBasketClick,
                    onQuantityChange = onQuantityChange
                )

                is ContentState.Empty -> ProductCategoryEmptyContent(
                    category = state.category,
                    status = content.status,
                    userState = userState,
                    onChangeDeliveryMethod = onChangeDeliveryMethod,
                    onFilterClick = onFilterClick,
                    onSearchBarClick = onSearchBarClick,
                    onSubcategoryClick = onSubcategoryClick
                )
                else -> Unit
            }
        }
    }
}
