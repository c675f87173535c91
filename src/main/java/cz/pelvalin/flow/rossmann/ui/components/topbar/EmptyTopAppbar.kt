/*
 * Shows the shared top bar with no title, so the bar displays the app logo.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmptyTopAppBar() {
	RossmannTopBar(title = null)
}
