/*
 * Lays out category tiles in a grid under a module title. The number of columns is how many
 * fixed-size tiles fit across the screen, and the category list is chunked into rows of that size.
 * Tiles in each row are spread with SpaceBetween, and each tile passes its category id to
 * onCategoryClick. A short last row is filled with tile-width spacers so its tiles line up with
 * the columns above.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import model.Category
import theme.AppTheme

private val tileWidth = 68.dp
private val tileHeight = 65.dp

@Composable
fun CategoriesGrid(
    title: String,
    categories: List<Category>,
    onCategoryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val horizontalGap = AppTheme.Paddings.CardHorizontal
    val horizontalPadding = AppTheme.Paddings.Horizontal
    val gridWidth = screenWidth - 2 * horizontalPadding
    // The count is the padded grid width divided by one tile plus one gap, rounded down. For
    // example, a 360 dp screen with 16 dp padding and an 8 dp gap gives 328 / 76 = 4 columns.
    val columnsCount = remember {
        (gridWidth / (tileWidth + horizontalGap)).toInt()
    }
    // chunked keeps the list order and only the final chunk can be shorter than columnsCount, so
    // only the last row ever needs filler.
    val rows = categories.chunked(columnsCount)
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        ModuleTitle(title)
        Column(
            modifier = Modifier
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.Paddings.CardVertical)
        ) {
            rows.forEachIndexed { rowIndex, row ->
                val isLast = rowIndex == rows.lastIndex
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // A null name shows as an empty caption.
                    row.forEach { category ->
                        CategoryTile(
                            imageUrl = category.imageUrl,
                            title = category.name ?: "",
                            width = tileWidth,
                            height = tileHeight,
                            onClick = { onCategoryClick(category.id) },
                            textStyle = AppTheme.Typography.Caption
                        )
                    }
                    //gap if not full
                    if (isLast && row.size < columnsCount) {
                        // Adds one tile-width spacer per missing tile so SpaceBetween spaces the
                        // row as if it were full. For example, 10 categories in 4 columns leave 2
                        // tiles plus 2 spacers in the last row.
                        List(columnsCount - row.size) {
                            Spacer(Modifier.width(tileWidth))
                        }
                    }
                }
            }
        }
    }
}
