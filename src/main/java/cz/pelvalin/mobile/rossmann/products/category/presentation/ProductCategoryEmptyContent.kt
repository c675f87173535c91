/*
 * Shows the category screen when there is nothing to list. It keeps the same optional delivery row
 * and category header as the populated screen, then shows a centred, scrollable message in place
 * of a product grid. The message title depends on which Empty status arrived. Because the header
 * stays, the user can still change the filter, subcategory or search.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex

import cz.pelvalin.mobile.rossmann.products.common.presentation.DeliveryMethodRow
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption as UserState

import model.ProductCategory
import model.ProductCategoryStatus

import resources.R

import theme.AppTheme

@Composable
fun ProductCategoryEmptyContent(
    category: ProductCategory,
    status: ProductCategoryStatus.Empty,
    userState: UserState?,
    onChangeDeliveryMethod: () -> Unit,
    onFilterClick: () -> Unit,
    onSearchBarClick: () -> Unit,
    onSubcategoryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each branch formats status.label into its own string resource, so NoProducts and NoResults
    // read differently. This when expression has no else branch, so it must cover every Empty
    // subtype, and adding a subtype stops compilation until a branch is added here.
    val statusLabel =
        when (status) {
            is ProductCategoryStatus.NoProducts -> stringResource(id = R.string.category_no_products, status.label)
            is ProductCategoryStatus.NoResults -> stringResource(id = R.string.category_no_results, status.label)
        }

    // Same rule as the populated screen: nothing for a null userState, a store title only for
    // ClickAndCollectWithStore, and otherwise an empty address with the default title.
    userState?.let {
        DeliveryMethodRow(
            storeAddress = (it as? UserState.ClickAndCollectWithStore)?.rossmannStore?.title.orEmpty(),
            useDefaultTitle = it !is UserState.ClickAndCollectWithStore,
            onChangeDeliveryMethod = onChangeDeliveryMethod,
            modifier = Modifier.zIndex(2f)
        )
    }

    // enabled is fixed to false here, whereas the populated screen drives it from the grid's
    // scroll state. The caller's modifier goes on the message Column only, not on the delivery
    // row. verticalScroll keeps the texts reachable when they are taller than the viewport, and
    // topInset pushes them below the header.
    ScrollableContentWithHeader(
        enabled = false,
        headerContent = {
            ProductCategoryHeader(
                breadcrumbs = category.breadcrumbs,
                subcategories = category.subcategories,
                isFilterSelected = !category.defaultFilter,
                onFilterClick = onFilterClick,
                onSubcategoryClick = onSubcategoryClick,
                onSearchBarClick = onSearchBarClick
            )
        },
        scrollableContent = { topInset ->
            Column(
                modifier =
                    modifier
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = AppTheme.dimensions.horizontalPadding)
                        .padding(
                            PaddingValues(
                                top = AppTheme.dimensions.topPadding + topInset,
                                bottom = AppTheme.dimensions.bottomPadding
                            )
                        ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
                Text(
                    text = statusLabel,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
                // The hint is the same for both empty statuses; only the title above it changes.
                Text(
                    text = stringResource(id = R.string.category_empty_hint),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
