/*
 * Lays out a clipped, surface-colored row with a title on the left and a Material switch on the
 * right. The switch is controlled: it shows the checked value passed in and reports toggles
 * through onSwitch, so the caller must update checked for it to move.
 */
package cz.pelvalin.flow.rossmann.ui.components.switchbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.AppTheme

@Composable
fun SwitchRow(
    checked: Boolean,
    title: String,
    enabled: Boolean,
    onSwitch: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface)
            .padding(horizontal = AppTheme.dimensions.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title the leftover width so it can wrap, keeping the switch at its
        // natural size against the right edge.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = AppTheme.dimensions.spacingMedium),
            text = title,
            style = AppTheme.typography.body
        )
        Spacer(Modifier.width(AppTheme.dimensions.spacingSmall))
        Switch(
            checked = checked,
            onCheckedChange = onSwitch,
            enabled = enabled
        )
    }
}
