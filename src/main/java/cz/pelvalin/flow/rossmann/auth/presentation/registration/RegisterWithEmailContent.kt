/*
 * Renders the email registration form as one scrollable screen: a title, an email field, a masked
 * password field, a wrapping row of five password-rule chips, and the terms-of-use text at the
 * end. Form values and rule results arrive in RegisterFormState. Edits leave only through
 * onEmailChange and onPasswordChange, so the screen shows whatever state the caller passes back.
 * Apart from the scroll state and the focus manager it keeps nothing of its own. Each chip's
 * colour follows one boolean in state.passwordValidation, so the chips update as the caller
 * revalidates the password.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import auth.R
import common.R as CommonR
import cz.pelvalin.flow.rossmann.design.chipShape
import cz.pelvalin.flow.rossmann.ui.components.text.AppUsageText
import cz.pelvalin.flow.rossmann.ui.components.text.CustomTextField
import cz.pelvalin.flow.rossmann.ui.components.text.PasswordTextField
import model.RegisterFormState
import theme.AppTheme

/**
 * Gap between the title and the email field, larger than the theme's standard spacing.
 */
private val topPadding = 40.dp

/**
 * isError only swaps the background shape, from the theme's large shape to a plain rectangle.
 * scrollState defaults to a remembered one but can be passed in, so a caller can read or drive the
 * scroll position.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RegisterWithEmailContent(
    isError: Boolean,
    state: RegisterFormState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onTermsOfUseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,

    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {
    // Used by the email field to move focus downward toward the password field when the keyboard's
    // Next key is pressed.
    val focusManager = LocalFocusManager.current

    // The background comes before verticalScroll, so it fills the fixed viewport and does not
    // scroll. The padding comes after it, so the padding belongs to the scrolled content and
    // scrolls with it.
    Column(
        modifier = modifier
            .background(
                color = Color.White,
                shape = if (isError) {
                    RectangleShape
                } else {
                    AppTheme.shapes.large
                }
            )
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.screenVertical),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Groups the title, fields and chips so that AppUsageText stays a separate, last child of
        // the outer column.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.register_title),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headline
            )

            // Both keyboardActions.onNext and onImeAction call the same focus move. ImeAction.Next
            // makes the keyboard show a Next key instead of Done.
            CustomTextField(
                value = state.email,
                label = stringResource(CommonR.string.your_email),
                onValueChange = onEmailChange,
                modifier = Modifier
                    .padding(top = topPadding, bottom = AppTheme.spacing.large)
                    .fillMaxWidth(),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                onImeAction = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )

            // Every typed character is displayed as '*'.
            PasswordTextField(
                value = state.password,
                onValueChange = onPasswordChange,
                modifier = Modifier
                    .fillMaxWidth(),
                maskChar = '*'
            )

            // Chips wrap onto new lines when the row is too narrow. spacedBy only spaces chips
            // horizontally; the vertical gap between lines comes from each chip's own vertical
            // padding.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.spacing.large),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {
                // The flags rule1 to rule5 map in order to the strings rule_1 to rule_5;
                // reordering one side without the other mislabels a chip.
                PasswordRuleChip(
                    text = stringResource(R.string.rule_1),
                    isValid = state.passwordValidation.rule1,
                )
                PasswordRuleChip(
                    text = stringResource(R.string.rule_2),
                    isValid = state.passwordValidation.rule2,
                )
                PasswordRuleChip(
                    text = stringResource(R.string.rule_3),
                    isValid = state.passwordValidation.rule3,
                )
                PasswordRuleChip(
                    text = stringResource(R.string.rule_4),
                    isValid = state.passwordValidation.rule4,
                )
                PasswordRuleChip(
                    text = stringResource(R.string.rule_5),
                    isValid = state.passwordValidation.rule5,
                )
            }
        }
        // Link taps are passed straight to the caller's callbacks; this screen does not handle
        // navigation itself.
        AppUsageText(
            onTermsOfUseClick = onTermsOfUseClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
        )
    }
}

/**
 * The chip shows a rule's text on the success colour when isValid is true and on the error colour
 * otherwise. The outer padding is applied before chipShape and the background, so it stays
 * uncoloured and separates chips on wrapped lines. The Text repeats the same background under its
 * own inner padding.
 */
@Composable
private fun PasswordRuleChip(
    text: String,
    isValid: Boolean
) {
    val backgroundColor = if (isValid) AppTheme.colors.success else AppTheme.colors.error

    Box(
        modifier = Modifier
            .padding(vertical = AppTheme.spacing.small)
            .chipShape()
            .background(backgroundColor),
        content = {
            Text(
                text = text,
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
                color = AppTheme.colors.onPrimary
            )
        }
    )
}
