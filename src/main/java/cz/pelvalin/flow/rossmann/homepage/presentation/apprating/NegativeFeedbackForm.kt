/*
 * Renders a feedback text field with a 1000-character counter and a full-width send button below
 * it. The typed text lives in local Compose state. A derived flag enables the button only for
 * non-blank text whose trimmed length is at most 1000. On click, the trimmed text is handed to
 * onConfirm.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.apprating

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

import app.design.RossmannDesignSystem

import resources.R

@Composable
fun NegativeFeedbackForm(
    onConfirm: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = RossmannDesignSystem.dimensions.lg)
            .padding(vertical = RossmannDesignSystem.dimensions.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(RossmannDesignSystem.dimensions.lg, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Kept by remember across recompositions, but not across configuration changes, since
        // rememberSaveable is not used.
        var text: String by remember { mutableStateOf("") }
        // Recomputed whenever the text changes
        val sendingEnabled: Boolean by remember {
            // Example: "  hi  " is not blank and trims to length 2, so sending is enabled. "   "
            // is blank, so it is disabled.
            derivedStateOf {
                text.isNotBlank()
                        && TextUtils.getTrimmedLength(text) <= 1000
            }
        }

        CounterTextField(
            text = text,
            maxLength = 1000,
            onTextChange = {
                text = it
            },
            placeholder = stringResource(R.string.negative_feedback_hint),
        )

        // The weighted spacer takes the Column's leftover height, which pushes the button to the
        // bottom when the height is bounded.
        Spacer(modifier = Modifier.weight(1f))

        DefaultButton(
            textRes = R.string.negative_feedback_send,
            onClick = { onConfirm(text.trim()) },
            modifier = Modifier.fillMaxWidth(),
            enabled = sendingEnabled
        )
    }
}
