/*
 * Renders one group of producers as a full-width column: the section title, a small gap, then a
 * wrapping row of producer items. Each item gets the caller's callback unchanged, so a tap reports
 * a domain and title upward and this composable keeps no state.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.modularpage.presentation.component.ProducersItem
import model.ProducerSectionItem
import theme.AppTheme

/**
 * The opt-in is needed because FlowRow is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProducerSection(
    section: ProducerSectionItem,
    onProducerClick: (domain: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = section.title,
            style = AppTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.extraSmall))
        // Items wrap onto a new line when the row is full, and the same small spacing applies
        // between items and between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            section.producers.forEach { producer ->
                ProducersItem(
                    producer = producer,
                    onClick = onProducerClick,
                )
            }
        }
    }
}
