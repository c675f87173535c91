/*
 * Builds the producers list from a ProducersState, with a search field first, then either an
 * empty-search message or one ProducerSection per section. Typing goes out through
 * actions.changeSearchedValue and producer taps through actions.onProducerClick, so new state
 * arrives from outside. EmptySearchContent extends LazyItemScope because it sizes itself against
 * the list's viewport.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import state.ProducersState
import cz.pelvalin.flow.rossmann.modularpage.presentation.producer.vo.ProducersActionsVo
import cz.pelvalin.flow.rossmann.ui.components.text.CustomTextField
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import resources.R
import theme.AppTheme

@Composable
fun ProducersDefaultContent(
    state: ProducersState,
    actions: ProducersActionsVo,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = AppTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        // A fixed key keeps the search field as the same lazy item while the section items appear
        // and disappear below it.
        item(key = "SEARCH_KEY") {
            CustomTextField(
                value = state.searchText,
                hint = stringResource(R.string.producers_search_placeholder),
                onValueChange = actions.changeSearchedValue,
            )
        }

        // A search that matched no producer
        if(state.sections.isEmpty() && state.searchText.isNotBlank()) {
            // With no sections and a blank or whitespace-only query, nothing is added, so only the
            // search field shows.
            item(key = "EMPTY_SEARCH_KEY") {
                EmptySearchContent(query = state.searchText)
            }
        }

        state.sections.forEach { section ->
            item(key = section.title) {
                ProducerSection(
                    section = section,
                    onProducerClick = actions.onProducerClick
                )
            }
        }
    }
}

@Composable
private fun LazyItemScope.EmptySearchContent(
    query: String
) {
    // fillParentMaxHeight makes the message as tall as the list viewport, so the two texts sit
    // centred in it with medium spacing.
    Column(
        modifier = Modifier.fillParentMaxHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            space = AppTheme.spacing.medium,
            alignment = Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The query is passed as a format argument of the title string.
        Text(
            text = stringResource(R.string.producers_empty_search_title, query),
            style = AppTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.producers_empty_search_description),
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}
