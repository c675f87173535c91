/*
 * Keeps one reusable composable lambda that draws the ic_title drawable as an icon.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.R

internal object `ComposableSingletons$TitleTopAppBarKt` {
	/**
	 * The accessibility label comes from the title_icon string resource, so it follows the device
	 * locale.
	 */
	val titleIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_title),
			contentDescription = stringResource(id = R.string.title_icon)
		)
	}
}
