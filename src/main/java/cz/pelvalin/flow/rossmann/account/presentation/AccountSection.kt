/*
 * Renders a titled group of account items. The title is always drawn. When there are items, they
 * sit below it in a full-width column with rounded corners and the surface color, with a divider
 * between neighbouring rows but none after the last. AccountSection forwards to
 * AccountScreenSection under another name, and SectionDivider draws the 1 dp line between rows.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import model.AccountItem
import theme.AppTheme

@Composable
fun AccountScreenSection(title: String, items: List<AccountItem>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = AppTheme.spacing.medium)
        )

        // With no items only the title shows, and returning here also keeps items.last() below
        // from throwing on an empty list.
        if (items.isEmpty()) return

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.medium)
                .background(color = AppTheme.colors.surface)
        ) {
            // Every item except the last is followed by a divider, so three items give item,
            // divider, item, divider, item.
            items.dropLast(1).forEach {
                AccountSectionItem(it)
                SectionDivider()
            }
            AccountSectionItem(items.last())
        }
    }
}

/** The section under the name the account screen calls it by. */
@Composable
fun AccountSection(header: String, items: List<AccountItem>) = AccountScreenSection(header, items)

@Composable
fun SectionDivider() {
    HorizontalDivider(
        thickness = 1.dp,
        color = AppTheme.colors.divider
    )
}
