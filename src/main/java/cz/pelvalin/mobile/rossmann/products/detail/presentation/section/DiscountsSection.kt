/*
 * Renders one DiscountCard per discount action, in list order, and gives each the same modifier.
 * An empty list draws nothing.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.DiscountCard
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker

@Composable
fun DiscountsSection(
    discounts: List<Marker.Action>,
    modifier: Modifier = Modifier,
) {
    // No layout wrapper is added, so the caller's layout places the cards.
    val iterator: Iterator<Marker.Action> = discounts.iterator()
    while (iterator.hasNext()) {
        DiscountCard(iterator.next(), modifier)
    }
}
