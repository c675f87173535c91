/*
 * Renders a full-width card with a title and a toggle button in its header row, and a body that
 * animates in below the header when the card is open. The expanded argument only seeds a
 * remembered local state on first composition. After that the card owns its open state, and the
 * button flips it. That one state value drives both the button label and the body's visibility.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.design.cardShape
import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton
import resources.R
import theme.AppTheme

@Composable
fun ExpandableCard(
    title: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // The local var shadows the parameter. Because remember has no key, it keeps the first value,
    // so passing a different expanded later neither opens nor closes an already composed card.
    var expanded by remember { mutableStateOf(expanded) }
    Card(
        modifier = modifier
            .cardShape()
            .fillMaxWidth(),
        colors = CardDefaults.cardColors().copy(containerColor = AppTheme.colors.surface),
    ) {
        // The label is read from the current state, so each tap recomposes the button with the
        // opposite text: show-less while the card is open, show-more while it is closed.
        val buttonText = if (expanded) {
            stringResource(R.string.promotion_show_less)
        } else {
            stringResource(R.string.promotion_show_more)
        }

        // Only start padding is set here. The title adds vertical padding and the body adds end
        // and bottom padding, so the toggle button sits against the card's right edge.
        Column(
            modifier = Modifier
                .padding(start = AppTheme.spacing.medium)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(
                            vertical = AppTheme.spacing.medium,
                        ),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.titleSmall,
                )
                // The click lambda writes the same remembered var that is read above and by
                // AnimatedVisibility, so one tap updates the label and the body together.
                TransparentButton(
                    text = buttonText,
                    onClick = { expanded = !expanded },
                    textStyle = AppTheme.typography.bodySmall,
                )
            }
            // When the card closes, AnimatedVisibility removes content from composition after the
            // exit animation ends, so any state held inside content is lost on each collapse.
            AnimatedVisibility(visible = expanded) {
                Box(
                    modifier = Modifier
                        .padding(
                            end = AppTheme.spacing.medium,
                            bottom = AppTheme.spacing.medium,
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    content()
                }
            }
        }
    }
}
