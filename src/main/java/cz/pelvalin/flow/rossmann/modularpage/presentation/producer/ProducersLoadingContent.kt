package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.state.ProgressView
import resources.R

/**
 * Represents loading state in producers screen.
 *
 * @param modifier The [Modifier] to apply to the layout.
 */
@Composable
fun ProducersLoadingContent(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is passed straight through, so the screen's content padding also
    // insets the loading view.
    ProgressView(
        title = null,
        modifier = modifier,
        message = stringResource(R.string.producers_loading),
    )
}
