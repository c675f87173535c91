/*
 * Builds the header of a product category screen from top to bottom: an optional breadcrumb trail,
 * a row holding a search placeholder and a filter toggle, and an optional subcategory row. It
 * keeps no state; every tap goes to a lambda supplied by the caller. Breadcrumb and subcategory
 * taps share onSubcategoryClick, which receives a String.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import theme.AppTheme

import model.Breadcrumb
import catalog.Subcategory as SubcategoryUiModel

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.pelvalin.mobile.rossmann.products.common.presentation.BreadcrumbsRow

@Composable
internal fun ProductCategoryHeader(
    breadcrumbs: List<Breadcrumb>,
    subcategories: List<SubcategoryUiModel>,
    isFilterSelected: Boolean,
    onFilterClick: () -> Unit,
    onSubcategoryClick: (String) -> Unit,
    onSearchBarClick: () -> Unit,
) {
    // The trail appears only with two or more breadcrumbs, so a list of one or none shows nothing.
    if (breadcrumbs.size > 1) {
        BreadcrumbsRow(
            breadcrumbs = breadcrumbs,
            enabled = false,
            onBreadcrumbClick = onSubcategoryClick,
        )
    }

    Row(
        modifier = Modifier.padding(
            horizontal = AppTheme.sizes.spacing400,
            vertical = AppTheme.sizes.spacing400,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the placeholder all the width left after the spacer and the filter
        // button.
        ProductSearchPlaceholder(
            onPlaceholderClick = onSearchBarClick,
            modifier = Modifier.weight(1f),
        )

        Spacer(modifier = Modifier.size(AppTheme.sizes.spacing400))

        ProductFilterButton(
            checked = isFilterSelected,
            onFilterClick = onFilterClick,
        )
    }

    // An empty list skips the subcategory row entirely.
    if (subcategories.isNotEmpty()) {
        ProductCategorySubcategoriesRow(
            subcategories = subcategories,
            onSubcategoryClick = onSubcategoryClick,
        )
    }
}
