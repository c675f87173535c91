/*
 * Shows a category's subcategories as a horizontally scrolling row and passes each item's click
 * straight to onSubcategoryClick.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import catalog.Subcategory
import theme.RossmannTheme

@Composable
fun ProductCategorySubcategoriesRow(
    subcategories: List<Subcategory>,
    onSubcategoryClick: (String) -> Unit,
) {
    LazyRow(
        contentPadding = PaddingValues(
            horizontal = RossmannTheme.spacing.medium,
            vertical = RossmannTheme.spacing.large
        ),
        horizontalArrangement = Arrangement.spacedBy(RossmannTheme.spacing.small)
    ) {
        // Keyed by subcategory id so each item keeps its identity when the list changes. Ids must
        // be unique, because a lazy list rejects duplicate keys. An empty list shows only the
        // padding.
        items(subcategories, key = { subcategory -> subcategory.id }) { subcategory ->
            ProductSubcategoryItem(
                subcategory = subcategory,
                onClick = onSubcategoryClick,
            )
        }
    }
}
