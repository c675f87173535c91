/*
 * Draws a single-line text field inside a small-card surface with a filled background and a border
 * that matches the field's shape, followed by a row for an error icon and message. The caller owns
 * the text. The value is shown as given, and each edit only goes out through onValueChange, so the
 * field changes only when the caller passes a new value back. When isError is set, the border and
 * the message row switch on together. Otherwise the row stays empty but keeps its height.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cz.pelvalin.flow.rossmann.design.cardSmall

import resources.R

import theme.AppTheme

/**
 * The message row is always at least this tall, so content below the field does not jump when
 * isError toggles.
 */
private val minRowHeight = 40.dp

/**
 * Caps the message row's height, so a long error message is cut with an ellipsis instead of
 * growing the layout.
 */
private val maxRowHeight = 120.dp

private val contentPadding = 16.dp

private val borderWidth = 1.dp

private val iconSize = 16.dp

@Composable
public fun OutlinedBasicTextField(
    value: String,
    hint: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.textField,
    backgroundColor: Color = AppTheme.colors.textFieldBackground,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    Column {
        // The border uses the same shape as the Surface so the outline follows its corners. When
        // there is no error the border is transparent but keeps its 1dp width, so the field's size
        // never changes with the error state.
        Surface(
            modifier = modifier
                .cardSmall()
                .background(backgroundColor)
                .border(
                    BorderStroke(borderWidth, if (isError) AppTheme.colors.error else Color.Transparent),
                    shape
                ),
            shape = shape,
        ) {
            // Background is set here too, so the text area is filled with the same colour as the
            // surface.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().background(backgroundColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.padding(contentPadding)) {
                        // Hint is shown only while the field is empty
                        if (value.isEmpty()) {
                            Text(
                                text = hint,
                                color = AppTheme.colors.hint,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Called after the hint, so the cursor and typed text are drawn in the
                        // same padded box, over the hint.
                        innerTextField()
                    }
                }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.small)
                .heightIn(min = minRowHeight, max = maxRowHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no error the row renders nothing but still reserves minRowHeight.
            if (isError) {
                Icon(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.tiny)
                        .size(iconSize),
                    tint = AppTheme.colors.error,
                )
                // weight(1f) gives the message the width left after the icon. textRes is only
                // resolved while an error is shown.
                Text(
                    text = stringResource(textRes),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.error,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
