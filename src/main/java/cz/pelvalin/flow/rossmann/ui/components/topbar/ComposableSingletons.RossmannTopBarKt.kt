package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
internal object `ComposableSingletons$RossmannTopBarKt` {
	// Default navigation icon: draws nothing.
	val emptyTopBarLambda: @Composable () -> Unit = {}

	// Default actions: draw nothing.
	val actionsLambda: @Composable RowScope.() -> Unit = {}

	// The bar once with a title and once with the logo, one above the other.
	val titleColumnLambda: @Composable () -> Unit = {
		Column {
			// Covers both branches: a non-blank title shows text, and null falls back to the logo.
			RossmannTopBar(title = "Title")
			RossmannTopBar(title = null)
		}
	}
}
