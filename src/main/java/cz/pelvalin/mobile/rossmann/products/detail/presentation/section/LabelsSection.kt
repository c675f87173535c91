/*
 * Lays out a product's labels as centered cards that wrap onto new rows, showing only the labels
 * whose isVisible() returns true.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.LabelCard
import label.ProductLabel
import theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabelsSection(
    labels: List<ProductLabel>,
    modifier: Modifier = Modifier,
) {
    // Items wrap when the width runs out. Because maxItemsInEachRow is Int.MAX_VALUE, no item
    // count limits a row and only width decides the break. The spacing also centers each row
    // horizontally.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterVertically),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        labels.forEach { label ->
            if (label.isVisible()) {
                LabelCard(label = label)
            }
        }
    }
}
