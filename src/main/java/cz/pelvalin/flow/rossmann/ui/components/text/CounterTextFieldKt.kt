/*
 * Provides a multi-line text field capped at a maximum length, drawn inside a card with an
 * optional placeholder and a current/max counter. The field shows a copy of the text trimmed to
 * the limit, rejects edits that would exceed it, and reports accepted edits through onTextChange.
 * The caller holds the state and must pass the new text back for the field to change.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign

import cz.pelvalin.flow.rossmann.ui.components.card.CardColumn

import app.design.DesignSystem

import kotlin.math.min

/**
 * Operates like a [TextField] with max length [maxLength] and shows `$current/$max` (e.g. `7/15`)
 *
 * @param maxLength max allowed length, prevents text change behind this threshold
 */
@Composable
fun CounterTextField(
    text: String,
    maxLength: Int,
    onTextChange: (text: String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null
) {
    // This is recomputed only when text changes. Incoming text longer than the limit is shown cut:
    // 20 characters with maxLength 15 display only the first 15, and the caller's value is not
    // altered here.
    val cachedText = remember(text) { text.substring(0, min(text.length, maxLength)) }
    
    BasicTextField(
        value = cachedText,
        onValueChange = { newText ->
            if (newText.length <= maxLength) {
                // Edits longer than maxLength are dropped without a callback, so the field keeps
                // its previous value. A paste that would overflow is rejected whole rather than
                // trimmed.
                onTextChange(newText)
            }
        },
        modifier = modifier,
        minLines = 3,
        decorationBox = { innerTextField ->
            CardColumn(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = DesignSystem.colors.surface,
                horizontalAlignment = Alignment.End
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder checks the raw text, not the trimmed copy. It sits in the
                    // same Box as the inner field, so typed text overlays it.
                    if (!placeholder.isNullOrBlank() && text.isBlank()) {
                        Text(text = placeholder, modifier = Modifier.alpha(0.5f))
                    }
                    
                    innerTextField()
                }
                
                // The counter uses the displayed, trimmed text, so the count never exceeds
                // maxLength, for example 7/15.
                Text(
                    text = "${cachedText.length}/$maxLength",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    style = DesignSystem.typography.caption
                )
            }
        }
    )
}
