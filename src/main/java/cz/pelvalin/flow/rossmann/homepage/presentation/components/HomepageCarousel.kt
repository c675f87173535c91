/*
 * Shows homepage link targets in a cyclic carousel of 16:9 image cards, with autoScrollDelay set
 * to 3300. When a page is shown, its index is looked up in items and reported through onItemShown.
 * Taps are reported through onItemClick. Leaflet items also get a tag with their title and
 * validity range, which comes from formatRange.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.ui.components.carousel.CyclicCarousel
import cz.pelvalin.flow.rossmann.ui.components.carousel.CarouselItem
import cz.pelvalin.flow.rossmann.ui.components.carousel.CarouselItemTag
import design.DesignSystem
import app.extensions.formatDateRange
import app.home.Leaflet
import app.home.LeafletInfo
import app.home.LinkTarget

@Composable
fun HomepageCarousel(
    items: List<LinkTarget>,
    onItemClick: (item: LinkTarget) -> Unit,
    onItemShown: (item: LinkTarget) -> Unit,
    modifier: Modifier = Modifier,
) {
    // onPage looks the page index up in items, so every index CyclicCarousel reports must be a
    // position in the same list passed as pages.
    CyclicCarousel(
        pages = items,
        modifier = modifier,
        autoScrollDelay = 3300,
        contentPadding = PaddingValues(
            horizontal = DesignSystem.spacing.standard,
        ),
        pageSpacing = DesignSystem.spacing.standard,
        onPage = {
            onItemShown(
                items.get(
                    it,
                ),
            )
        },
        pageContent = { item ->
            CarouselItem(
                image = item.imageUrl,
                onClick = {
                    onItemClick(
                        item,
                    )
                },
                modifier = Modifier.aspectRatio(
                    1.7777778f,
                ),
            ) {
                // Only Leaflet items get a tag, and other LinkTarget kinds show just the image.
                if (item is Leaflet) {
                    CarouselItemTag(
                        title = item.title,
                        subtitle = item.formatRange(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                DesignSystem.spacing.standard,
                            ),
                    )
                }
            }
        },
    )
}

/** Formats the date range, or returns null when either date is missing. */
fun LeafletInfo.formatRange(): String? {
    // Copying the properties into locals lets the null check smart-cast them. If validFrom is set
    // but validTo is null, the result is null.
    val from = validFrom
    val to = validTo
    return if (from != null && to != null) formatDateRange(from, to) else null
}
