/*
 * Renders a category module: a title whose arrow action asks for all products, followed by a
 * lazily composed horizontal list of fixed-width category tiles. No click is handled here; each
 * one is passed to the caller, with tiles reporting their category's id.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import icons.ModuleIcons
import model.Category
import theme.AppTheme

/**
 * Also passed to each tile as its image size, which makes every tile 74.dp wide.
 */
private val ImageSize = 62.dp

// Tile width: the image plus 6.dp on each side.
private val TileWidth = 6.dp + ImageSize + 6.dp

/**
 * Module title followed by a horizontally scrollable row of [CategoryTile]s.
 * The title's action opens all products.
 */
@Composable
fun CategoriesRow(
    title: String,
    categories: List<Category>,
    onAllProductsClick: () -> Unit,
    onCategoryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        ModuleTitle(
            title = title,
            actionIcon = ModuleIcons.arrowForward,
            onActionClick = onAllProductsClick,
        )

        // The single theme padding value serves three purposes: the gap below the title, the inset
        // at both ends of the row, and the spacing between tiles.
        val padding = AppTheme.dimens.padding

        LazyRow(
            modifier = Modifier.padding(top = padding),
            contentPadding = PaddingValues(horizontal = padding),
            horizontalArrangement = Arrangement.spacedBy(padding),
        ) {
            // orEmpty() turns a missing URL into an empty string, which the tile treats as blank
            // and shows its placeholder for.
            items(categories) { category ->
                CategoryTile(
                    name = category.name,
                    imageUrl = category.imageUrl.orEmpty(),
                    width = TileWidth,
                    imageSize = ImageSize,
                    onItemClick = { onCategoryClick(category.id) },
                )
            }
        }
    }
}
