/*
 * Shows a disabled "not available" button in uppercase text, followed by a full-width divider.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.buttons.PrimaryButton
import cz.pelvalin.mobile.rossmann.R
import theme.AppTheme

@Composable
fun NotAvailableSection(modifier: Modifier = Modifier) {
    // The button only acts as a label: it is disabled, its click handler does nothing, and
    // textStyle sets its text color to onBackground.
    PrimaryButton(
        text = stringResource(R.string.not_available).uppercase(),
        onClick = {},
        enabled = false,
        modifier = modifier.fillMaxWidth(),
        textStyle = AppTheme.typography.body1.copy(color = AppTheme.colors.onBackground),
    )
    // The caller's modifier is applied to both the button and the divider, so anything it carries
    // affects each of them separately.
    Divider(modifier = modifier.fillMaxWidth(), color = AppTheme.colors.divider)
}
