/*
 * Collects free-text negative feedback in a padded column, with a counter text field at the top
 * and a send button at the bottom. The typed text is kept in local remembered state. A derived
 * flag decides whether the text may be sent, and the button hands the trimmed text to onConfirm.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.apprating

import android.text.TextUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.text.CounterTextField

import resources.Strings

import theme.AppTheme

@Composable
fun NegativeFeedbackForm(
    onConfirm: (feedback: String) -> Unit,
    modifier: Modifier = Modifier
) {

    // Starts empty and lives only as long as this composable stays in the composition.
    var text by remember { mutableStateOf("") }

    // Recomputed whenever text changes. "  hi  " has a trimmed length of 2 and counts as sendable,
    // while an all-space string does not, because isNotBlank fails.
    val sendingIsEnabled by remember { derivedStateOf { text.isNotBlank() && TextUtils.getTrimmedLength(text) <= 1000 } }

    Column(
        modifier = modifier
            .padding(horizontal = AppTheme.dimensions.container)
            .padding(vertical = AppTheme.dimensions.smallSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.container, Alignment.Top)
    ) {

        // Uses the same 1000 limit as the send check.
        CounterTextField(
            text = text,
            maxTextLength = 1000,
            onTextChange = { text = it },
            placeholder = stringResource(Strings.heading),
        )

        // The weighted spacer takes up any leftover column height, which pushes the button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Sends text.trim(), the same trimmed form whose length the send flag checks.
        DefaultButton(
            Strings.button_primary,
            { onConfirm(text.trim()) },
            Modifier.fillMaxWidth(),
            true,
            sendingIsEnabled,
        )
    }
}
