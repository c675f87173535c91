/*
 * Draws a horizontally scrolling breadcrumb trail where the first breadcrumb is shown as a home
 * icon and each later one as a chevron followed by its name. Every click passes the breadcrumb's
 * id to onBreadcrumbClick. The last entry is styled differently and reacts only when enabled. A
 * one-time effect scrolls the row to its end after it enters composition.
 */
package cz.pelvalin.mobile.rossmann.products.common.presentation

import model.Breadcrumb

import theme.AppTheme

import resources.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Used as both width and height of the chevron icon between entries.
 */
private val spacing = 10.dp

@Composable
fun BreadcrumbsRow(
    breadcrumbs: List<Breadcrumb>,
    enabled: Boolean,
    onBreadcrumbClick: (String) -> Unit,
) {
    // Kept here rather than inside LazyRow so the effect below can scroll the same list.
    val state = rememberLazyListState()

    LazyRow(
        state = state,
        contentPadding = PaddingValues(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed key keeps the home item stable across recompositions; it stands for the first
        // breadcrumb, so its click reports that breadcrumb's id.
        item("mainCategory") {
            Icon(
                painter = painterResource(R.drawable.ic_home),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.clickable { onBreadcrumbClick(breadcrumbs.first().id) },
            )
        }

        // The first breadcrumb is already drawn as the home icon, so itemsIndexed indices are
        // offset by one: index 0 here is breadcrumbs[1].
        val subcategories = breadcrumbs.drop(1)
        if (subcategories.isNotEmpty()) {
            itemsIndexed(items = subcategories) { index, breadcrumb ->
                Spacer(
                    modifier = Modifier.size(AppTheme.spacing.small),
                )

                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    tint = AppTheme.colorScheme.breadcrumbIcon,
                    modifier = Modifier.size(spacing),
                )

                Spacer(
                    modifier = Modifier.size(AppTheme.spacing.small),
                )

                // Besides the click rule, the last entry uses textPrimary while earlier entries
                // use textBreadcrumb and are always clickable.
                if (index == subcategories.lastIndex) {
                    // The current (last) breadcrumb is clickable only when enabled
                    val breadcrumbModifier = when {
                        enabled -> {
                            Modifier.clickable {
                                onBreadcrumbClick(breadcrumb.id)
                            }
                        }
                        else -> Modifier
                    }

                    Text(
                        text = breadcrumb.nameInternal,
                        modifier = breadcrumbModifier,
                        style = AppTheme.typography.body,
                        color = AppTheme.colorScheme.textPrimary,
                    )
                } else {
                    Text(
                        text = breadcrumb.nameInternal,
                        modifier = Modifier.clickable {
                            onBreadcrumbClick(breadcrumb.id)
                        },
                        style = AppTheme.typography.body,
                        color = AppTheme.colorScheme.textBreadcrumb,
                    )
                }
            }
        }
    }

    // Keep the deepest breadcrumb in view
    LaunchedEffect(key1 = Unit) {
        // Row items number breadcrumbs.size because the home icon covers the first one, e.g. 3
        // breadcrumbs give items 0 to 2 and this scrolls to 2. With key Unit this runs only once
        // per entry into composition, not when breadcrumbs change.
        state.scrollToItem(index = breadcrumbs.lastIndex)
    }
}
