/*
 * Renders a home-page section: a header row with a section title and an all-products button, then
 * a horizontally scrolling strip of category tiles. categoriesRow builds the header and a LazyRow
 * and passes each category to categoryItem, which draws a cropped image above a centred name.
 * Clicks leave only through callbacks: the header button calls onAllProductsClick, and each tile
 * calls onCategoryClick with its category's id. Tile width is fixed from the image size, so every
 * tile has the same width.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product3.Category
import coil.compose.AsyncImage
import cz.pelvalin.flow.rossmann.design.LocalTypography
import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton
import app.design.RossmannDesignSystem
import cz.pelvalin.mobile.rossmann.R

/**
 * Used both for the image and for the tile width, so changing it resizes the whole tile: at 62 dp
 * the tile is 6 + 62 + 6 = 74 dp wide.
 */
private val CategoryImageSize = 62.dp

// Image width plus 6.dp on each side
private val CategoryItemWidth = 6.dp + CategoryImageSize + 6.dp

@Composable
fun categoriesRow(title: String, categories: List<Category>, onAllProductsClick: () -> Unit, onCategoryClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // sizeIn comes before the paddings, so the minimum height includes the bottom padding;
        // subtracting that sectionSpacing leaves at least ButtonDefaults.MinHeight for the title
        // and button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = ButtonDefaults.MinHeight + RossmannDesignSystem.dimensions.sectionSpacing)
                .padding(horizontal = RossmannDesignSystem.dimensions.horizontalPadding)
                .padding(bottom = RossmannDesignSystem.dimensions.sectionSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, style = RossmannDesignSystem.typography.sectionTitle)
            TransparentButton(R.string.hp_all_products, onAllProductsClick, enabled = true)
        }
        // The content padding equals the gap between tiles, so the first and last tiles sit as far
        // from the edges as tiles sit from each other.
        LazyRow(
            contentPadding = PaddingValues(horizontal = RossmannDesignSystem.dimensions.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(RossmannDesignSystem.dimensions.itemSpacing)
        ) {
            // Each click lambda captures its own category, so the callback receives that
            // category's id, not the displayed name.
            items(categories) { category ->
                categoryItem(
                    name = category.name,
                    imageUrl = category.imageUrl ?: "",
                    onClick = { onCategoryClick(category.id) }
                )
            }
        }
    }
}

@Composable
private fun categoryItem(name: String, imageUrl: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable is applied to the whole column before the width, so taps on the caption as well as
    // the image trigger onClick.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .width(CategoryItemWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // size comes before padding, so the bottom spacing is taken out of the 62 dp box; the
        // image is then clipped after padding, so the rounded corners fall on the image, not on
        // the gap.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(CategoryImageSize)
                .padding(bottom = RossmannDesignSystem.dimensions.smallSpacing)
                .clip(RossmannDesignSystem.shapes.small),
            contentScale = ContentScale.Crop
        )
        // The text fills the fixed tile width and is centred; long names wrap to two lines and are
        // then cut with an ellipsis.
        Text(
            name,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.caption
        )
    }
}
