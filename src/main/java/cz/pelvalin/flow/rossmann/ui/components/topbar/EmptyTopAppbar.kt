package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.runtime.Composable

@Composable
fun EmptyTopAppBar() {
	// A null title shows the logo, with no navigation icon or actions.
	RossmannTopBar(title = null)
}
