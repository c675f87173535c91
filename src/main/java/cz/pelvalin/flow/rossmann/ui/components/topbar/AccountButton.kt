/*
 * Top-bar icon button showing the rounded account-circle icon with a localized accessibility
 * description; it holds no state and passes clicks straight to the caller's onClick.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.R

@Composable
fun AccountButton(
    onClick: () -> Unit,
) = IconButton(onClick = onClick) {
    Icon(
        imageVector = Icons.Rounded.AccountCircle,
        contentDescription = stringResource(id = R.string.accessibility_account_icon_desc),
    )
}
