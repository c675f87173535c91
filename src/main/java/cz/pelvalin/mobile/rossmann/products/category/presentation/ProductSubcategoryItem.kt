/*
 * Shows one subcategory as a CategoryTile with image size TileHeight (65.dp) in a tile TileWidth
 * wide (2 + 65 + 2 = 69.dp), and turns a tap into onClick with the subcategory's id.
 */
package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import catalog.Subcategory
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.CategoryTile
import theme.AppTheme

private val TileHeight = 65.dp

// Tile height plus 2.dp on each side
private val TileWidth = 2.dp + TileHeight + 2.dp

@Composable
fun ProductSubcategoryItem(
    subcategory: Subcategory,
    onClick: (String) -> Unit,
) {
    CategoryTile(
        name = subcategory.name,
        imageUrl = subcategory.imageUrl,
        width = TileWidth,
        imageSize = TileHeight,
        onItemClick = { onClick(subcategory.id) },
        textStyle = AppTheme.typography.tileLabel,
    )
}
