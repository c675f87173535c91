/*
 * Shows CarouselItem models as an auto-scrolling carousel of 16:9 image tiles, and formats a
 * DateRange into the time text for their tags. ModularPageCarousel draws nothing for an empty
 * list. Otherwise it passes the items to Carousel, maps each visible index back to its item for
 * onItemShown, and forwards clicks per item. Only titled items get a tag, whose time comes from
 * formatRange.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.ui.components.carousel.Carousel
import cz.pelvalin.flow.rossmann.ui.components.carousel.CarouselItemTag
import format.formatDateRange
import model.CarouselItem
import model.DateRange
import theme.AppTheme

@Composable
fun ModularPageCarousel(
    items: List<CarouselItem>,
    onItemClick: (CarouselItem) -> Unit,
    onItemShown: (CarouselItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning here means Carousel is never given an empty list.
    if (items.isEmpty()) return
    Carousel(
        items = items,
        modifier = modifier,
        autoScrollTimeoutMillis = 3300L,
        contentPadding = PaddingValues(horizontal = AppTheme.spacing.medium),
        itemSpacing = AppTheme.spacing.medium,
        onItemVisible = { onItemShown(items[it]) },
        content = { item ->
            // Fully qualified to keep the composable apart from the model class of the same name
            cz.pelvalin.flow.rossmann.ui.components.carousel.CarouselItem(
                image = item.image,
                onClick = { onItemClick(item) },
                modifier = Modifier.aspectRatio(16 / 9f),
                content = {
                    if (item is CarouselItem.Titled) {
                        CarouselItemTag(
                            title = item.title,
                            time = item.formatRange(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(AppTheme.spacing.medium),
                        )
                    }
                },
            )
        },
    )
}

fun DateRange.formatRange(): String? {
    // Local copies let the null checks below smart-cast start and end to non-null, which is not
    // always possible directly on properties.
    val start = start
    val end = end
    return if (start != null && end != null) {
        formatDateRange(start, end)
    } else {
        // A missing bound on either side gives null, so a range with a start but no end yields no
        // time text.
        null
    }
}
