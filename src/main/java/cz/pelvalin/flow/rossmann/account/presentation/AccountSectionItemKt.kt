/*
 * Draws one tappable menu row for an AccountItem: the item's own icon, its label and a trailing
 * right arrow in a Row. A tap anywhere in the row calls the item's onClick.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.compose.ui.text.style.TextOverflow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import androidx.compose.ui.graphics.Color

import model.AccountItem

import resources.R

import theme.AppTheme

@Composable
fun AccountSectionItem(
    item: AccountItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable(
                onClick = { item.onClick() }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tint Unspecified draws the drawable in its own colours. Both icons pass a null
        // contentDescription, which leaves the label as the row's only text.
        Icon(
            modifier = Modifier.padding(AppTheme.dimensions.itemPadding),
            painter = painterResource(item.icon),
            contentDescription = null,
            tint = Color.Unspecified
        )

        // weight(1f) gives the label whatever width the icons leave, which keeps the arrow at the
        // end of the row. A longer label is cut to one line and ends with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = item.text,
            style = AppTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The arrow keeps the default icon tint and has padding only on its end side.
        Icon(
            modifier = Modifier
                .padding(
                    end = AppTheme.dimensions.itemPadding
                ),
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null
        )
    }
}
