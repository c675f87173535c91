/*
 * Stacks a centered error message with an optional customer card in one Box, so the user still
 * sees their card while content failed to load. Both callbacks are passed straight through to the
 * child components.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCard
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup

@Composable
fun ErrorViewWithCustomerCard(
    barcode: String?,
    customerGroups: List<CustomerGroup>,
    title: String?,
    text: String?,
    onActionClick: () -> Unit,
    onCustomerCardClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        ErrorView(
            title = title,
            message = text,
            onActionClick = onActionClick,
            modifier = Modifier.align(Alignment.Center),
        )

        // The card appears only when a barcode exists, even if the group list is empty; it is
        // declared after ErrorView, so it is drawn above it where they overlap.
        if (barcode != null) {
            CustomerCard(
                ean13 = barcode,
                groups = customerGroups,
                onClick = onCustomerCardClick
            )
        }
    }
}
