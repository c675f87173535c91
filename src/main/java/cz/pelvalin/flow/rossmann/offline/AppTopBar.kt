package cz.pelvalin.flow.rossmann.offline

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import resources.R

/** The app's top bar: its name, or the offline mode's, and an info button. */
@Composable
fun AppTopBar(isOffline: Boolean, onInfoClick: () -> Unit) {
    RossmannTopBar(
        title = stringResource(if (isOffline) R.string.offline_top_bar_title else R.string.app_name),
        actions = {
            IconButton(onClick = onInfoClick) { Icon(Icons.Outlined.Info, contentDescription = null) }
        },
    )
}
