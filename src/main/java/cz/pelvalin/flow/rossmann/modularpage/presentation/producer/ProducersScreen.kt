/*
 * Lays out the producers screen as a Scaffold with a top bar that has a back button, and picks the
 * body by the state's status: loading, error with a retry, or the producer content. The action
 * callbacks are passed straight through, so the screen holds no state of its own and only reflects
 * what it is given.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.modularpage.presentation.producer.vo.ProducersActionsVo
import cz.pelvalin.flow.rossmann.ui.components.topbar.BackButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import resources.R
import state.ProducersState
import state.ProducersStatus
import theme.RossmannTheme

/**
 * Shows all producers which can be filtered.
 *
 * @param state The [ProducersState] of the screen.
 * @param actions The [ProducersActionsVo] with the screen's callbacks.
 * @param modifier The [Modifier] to apply to the layout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProducersScreen(
    state: ProducersState,
    actions: ProducersActionsVo,
    modifier: Modifier = Modifier,
) {
    // The top bar and the Scaffold share the theme background, so the bar blends into the body,
    // while the title text is forced to black.
    Scaffold(
        modifier = modifier,
        topBar = {
            val title = stringResource(R.string.producers_title)
            val colors = TopAppBarDefaults.topAppBarColors(
                containerColor = RossmannTheme.colors.background,
                titleContentColor = Color.Black,
            )
            RossmannTopBar(
                title = title,
                navigationIcon = { BackButton(actions.navigateBack) },
                colors = colors,
            )
        },
        containerColor = RossmannTheme.colors.background,
    ) { contentPadding ->
        val contentModifier = modifier
            .padding(contentPadding)
            .padding(horizontal = RossmannTheme.dimens.medium)
        // The Scaffold content padding is applied before the horizontal inset so the body starts
        // below the top bar; any status other than the three handled here leaves the body empty.
        when (state.status) {
            ProducersStatus.Loading -> ProducersLoadingContent(
                modifier = contentModifier,
            )
            // Only the retry callback is passed, so the error view gets no message or data from
            // the state.
            ProducersStatus.Error -> ProducersErrorContent(
                onTryAgain = actions.onTryAgain,
                modifier = contentModifier,
            )
            ProducersStatus.Success -> ProducersDefaultContent(
                state = state,
                actions = actions,
                modifier = contentModifier,
            )
            else -> {}
        }
    }
}
