/*
 * Shows a full-width, primary-coloured card labelled "Log in" inside the screen's horizontal
 * padding. Tapping it records an analytics event and then calls the caller's handler.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.core.theme.AppTheme
import analytics.Analytics
import cz.pelvalin.mobile.rossmann.analytics.Events

internal val rowSpacing = 12.dp

internal val rowHeight = 52.dp

@Composable
internal fun LoginRow(onLoginRowClick: () -> Unit, ) {

    // Remembered per onLoginRowClick, so the card keeps the same click instance across
    // recompositions until the handler changes.
    val onLoginClick = remember(onLoginRowClick) {
        {
            // Tracking runs before the handler, so the event is logged before any navigation the
            // handler starts.
            Analytics.track(Events.NewRegistration.create())
            onLoginRowClick()
        }
    }

    Row(modifier = Modifier.padding(horizontal = AppTheme.dimensions.screenHorizontal), horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing, Alignment.Start), verticalAlignment = Alignment.CenterVertically,) {

        HomepageCard(onClick = onLoginClick, modifier = Modifier.weight(1f), containerColor = AppTheme.colors.primary) {

            Text(text = "Log in", Modifier.align(Alignment.Center), style = AppTheme.typography.titleSmall)

        }

    }

}
