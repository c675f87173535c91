/*
 * Draws a single-line text input on a card-styled surface, where the caller holds the text and
 * gets each edit through onValueChange. The surface and the field share one background color.
 * Padding places the content, and a hint shows while the value is empty. A preview key handler
 * sees the hardware Enter key before the field does and calls onEnter.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.design.cardSmall
import theme.AppTheme

/**
 * The padding wraps both the hint and the typed text, so the hint sits exactly where input will
 * appear.
 */
private val contentPadding = 16.dp

@Composable
fun CustomTextField(
    value: String,
    hint: String,
    onValueChange: (value: String) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.medium,
    color: Color = AppTheme.colors.primary200,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onEnter: () -> Unit = {}
) {
    Surface(
        modifier = modifier.cardSmall().background(color),
        shape = shape
    ) {
        // The field shows only the value passed in, so an onValueChange that does not update the
        // caller's state leaves the visible text unchanged.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .onPreviewKeyEvent(
                    // Enter key press triggers onEnter and consumes the event
                    remember(onEnter) {
                        {
                            // Matching only ACTION_DOWN runs onEnter on the press and not again on
                            // release; other keys return false and reach the field normally.
                            if (it.key == Key.Enter && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                onEnter()
                                true
                            } else {
                                false
                            }
                        }
                    }
                ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
        ) { innerTextField ->
            Box(
                modifier = Modifier.padding(contentPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint shares the Box with innerTextField and vanishes as soon as the value
                // has one character.
                if (value.isEmpty()) {
                    Text(
                        text = hint,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Start
                    )
                }
                // Compose requires the decoration box to call innerTextField exactly once; it
                // draws the editable text and cursor.
                innerTextField()
            }
        }
    }
}
