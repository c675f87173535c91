/*
 * Keeps the account screen's top bar as one composable lambda that shows the localized account
 * title.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import resources.R

object ComposableSingletons {
    val accountTopBar: @Composable () -> Unit = {
        RossmannTopBar(stringResource(R.string.account_title))
    }
}
