/*
 * Keeps one reusable composable lambda that draws the Material AccountCircle icon.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AccountButtonKt` {
	/**
	 * Because this is an object property, every use shares this single lambda instance.
	 */
	val accountIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.Default.AccountCircle,
			contentDescription = "Account icon"
		)
	}
}
