/*
 * Top-bar icon button showing the rounded back arrow with a localized accessibility description;
 * it holds no state and passes clicks straight to onClick.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.R

@Composable
fun BackButton(
    onClick: () -> Unit,
) = IconButton(onClick = onClick) {
    Icon(
        imageVector = Icons.Rounded.ArrowBack,
        contentDescription = stringResource(id = R.string.accessibility_back_icon_desc),
    )
}
