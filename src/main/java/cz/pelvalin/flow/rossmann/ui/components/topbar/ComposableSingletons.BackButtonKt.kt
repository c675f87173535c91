/*
 * Keeps one reusable composable lambda that draws the app's ic_back drawable as an icon.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cz.pelvalin.flow.rossmann.R

internal object `ComposableSingletons$BackButtonKt` {
	/**
	 * Because this is an object property, all callers share one lambda instance.
	 */
	val backIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_back),
			contentDescription = ""
		)
	}
}
