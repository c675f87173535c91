/*
 * Shows a titled, horizontally scrolling strip of producer tiles. The header's action calls
 * onShowMoreClick. Each tile passes its producer's id and name straight to onProducerClick. The
 * modifier parameter is applied only to the outer column.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.homepage.presentation.components.HomepageModuleTitle
import model.ProducerInfo
import resources.Strings
import theme.AppTheme

@Composable
internal fun ProducersRow(
    title: String,
    producers: List<ProducerInfo>,
    onShowMoreClick: () -> Unit,
    onProducerClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HomepageModuleTitle(
            title = title,
            actionTextRes = Strings.showMore,
            onActionClick = onShowMoreClick
        )
        // contentPadding insets the first and last tiles from the edges without clipping scrolled
        // tiles. spacedBy puts gaps only between tiles.
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // No key is given, so tiles are tracked by position. An empty list leaves only the
            // header.
            items(producers) {
                ProducersItem(
                    producer = it,
                    onClick = onProducerClick
                )
            }
        }
    }
}
