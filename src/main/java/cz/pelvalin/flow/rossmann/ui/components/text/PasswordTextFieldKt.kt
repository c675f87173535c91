/*
 * A single-line password input: the caller owns the text and gets each edit through
 * onPasswordChange. The field itself holds only whether the password is shown. That flag picks
 * both the trailing icon and the display transformation, so the edited value never depends on it.
 * A placeholder hint appears while the value is empty, stacked under the editable text in the same
 * box.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cz.pelvalin.flow.rossmann.design.cardSmall

import resources.R

import theme.AppTheme

/**
 * The text is not stored here, so the caller must pass back what onPasswordChange delivers, or
 * typing shows no effect. mask is drawn once for each hidden character.
 */
@Composable
fun PasswordTextField(
    value: String,
    onPasswordChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.textField,
    backgroundColor: Color = AppTheme.colors.surface,
    mask: Char = '•',
) {
    // remember keeps the flag across recompositions, and it starts as hidden each time the field
    // enters composition.
    var passwordVisible by remember { mutableStateOf(false) }
    // Icon and transformation switch together with the visibility toggle
    val (icon, transformation) = if (passwordVisible) {
        R.drawable.visibility_on to VisualTransformation.None
    } else {
        // For example, "abc" is shown as three mask characters, while onPasswordChange still
        // receives "abc".
        R.drawable.visibility_off to PasswordVisualTransformation(mask)
    }

    // backgroundColor is applied before the padding, so it also fills the outer band around the
    // text area.
    Surface(modifier = modifier.cardSmall().background(backgroundColor).padding(outerPadding), shape = shape) {
        // No keyboardActions is passed, so pressing Done falls back to the default keyboard
        // action.
        BasicTextField(
            value = value,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth().background(backgroundColor),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            singleLine = true,
            visualTransformation = transformation,
        ) { innerTextField ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) gives the text all width left over after the icon, and the end
                // padding keeps the text clear of it.
                Box(modifier = Modifier.weight(1f).padding(end = innerPadding), contentAlignment = Alignment.Center) {
                    // This tests the raw value, so the hint vanishes on the first character
                    // whether the password is hidden or shown.
                    if (value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.passwordPlaceholder),
                            color = AppTheme.colors.hint,
                            textAlign = TextAlign.Start,
                        )
                    }
                    // Called after the hint inside the same Box, so the cursor and text draw on
                    // top of it.
                    innerTextField()
                }
                // Clicking flips passwordVisible, which recomposes with the other icon and
                // transformation.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimens.iconSize)
                        .clickable(onClick = { passwordVisible = !passwordVisible }),
                )
            }
        }
    }
}

private val outerPadding = 16.dp
private val innerPadding = 16.dp
