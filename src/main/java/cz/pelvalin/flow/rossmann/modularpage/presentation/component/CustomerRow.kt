/*
 * Shows a customer's points and club card side by side in one full-width row. Both values come
 * from a single CustomerData, and each click goes straight back to the caller through its own
 * callback. The user role, which may be null, is only passed on to the card.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import customer.CustomerData
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCard
import cz.pelvalin.flow.rossmann.ui.layouts.CellRow
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import dimens.CardDimens
import theme.AppTheme

@Composable
fun CustomerRow(
    customer: CustomerData,
    userRole: UserRole?,
    onPointsClick: () -> Unit,
    onCardClick: () -> Unit,
) {
    // The row has three cells and the card spans two of them through cell(2). Padding and gutter
    // both use the medium spacing, so the outer edges match the gap between the items.
    CellRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.medium),
        cellsPerRow = 3,
        gutter = AppTheme.spacing.medium,
        content = {
            CustomerPointsCard(
                pointsAmount = customer.points,
                onClick = onPointsClick,
            )
            CustomerCard(
                customer = customer.card,
                onClick = onCardClick,
                modifier = Modifier
                    .cell(2)
                    .height(CardDimens.cardHeight),
                userRole = userRole,
            )
        },
    )
}
