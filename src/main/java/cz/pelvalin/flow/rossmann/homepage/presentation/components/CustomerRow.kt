/*
 * Lays out one full-width homepage row holding a points card built from customer.points and a
 * customer card built from customer.card. Each card gets its own click callback, so the caller
 * decides what tapping either one does.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.homepage.CustomerItem
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCard
import cz.pelvalin.flow.rossmann.ui.layouts.CellRow
import app.design.RossmannDesignSystem
import dimensions.CardDimensions

@Composable
fun CustomerRow(
    customer: CustomerItem,
    onPointsClick: () -> Unit,
    onCardClick: () -> Unit,
) {
    // The 3 passed to CellRow and the span(2) on the customer card below are set together, so keep
    // them in step when changing either.
    CellRow(
        3,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = RossmannDesignSystem.spacing.medium),
        spacing = RossmannDesignSystem.spacing.medium,
    ) {
        CustomerPointsCard(customer.points, onPointsClick)
        CustomerCard(
            customer.card,
            onCardClick,
            Modifier
                .span(2)
                .height(CardDimensions.height),
        )
    }
}
