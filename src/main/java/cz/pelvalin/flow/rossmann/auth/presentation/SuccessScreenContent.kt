/*
 * Renders a centred, vertically scrollable success screen. It shows an uppercase title, a first
 * subtitle passed together with value to AnnotatedBoldText, a second subtitle, a transparent call
 * button and a filled confirmation button. All text comes from the parameters, and both taps go to
 * the caller's lambdas, so the composable holds no state of its own.
 */
package cz.pelvalin.flow.rossmann.auth.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton
import cz.pelvalin.flow.rossmann.ui.components.text.AnnotatedBoldText

import theme.AppTheme

@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun SuccessScreenContent(
    value: String,
    title: String,
    firstSubtitle: String,
    secondSubtitle: String,
    callButtonText: String,
    confirmationButtonText: String,
    onCallClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The size is fixed to the parent before the scroll modifier is applied. The padding is
    // applied after it, so the padding sits inside the scrolling area and scrolls with the content
    // instead of staying fixed at the edges.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    vertical = AppTheme.dimens.largeInterval,
                    horizontal = AppTheme.dimens.contentPadding,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title.uppercase(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h2,
            color = AppTheme.colors.contentPrimary,
        )

        // value goes to this call as annotatedBoldText alongside firstSubtitle and is shown
        // nowhere else on the screen.
        AnnotatedBoldText(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = AppTheme.dimens.mediumInterval,
                    ),
            text = firstSubtitle,
            annotatedBoldText = value,
        )

        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppTheme.dimens.mediumInterval),
            text = secondSubtitle,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.paragraph,
            color = AppTheme.colors.contentPrimary,
        )

        // The call button has no padding of its own. It is spaced by the second subtitle's bottom
        // padding above it and the confirmation button's top padding below it.
        TransparentButton(
            modifier = Modifier.fillMaxWidth(),
            text = callButtonText,
            onClick = onCallClick,
        )

        // The small bottom padding adds to the column's large vertical padding, so the last button
        // sits slightly further from the bottom edge.
        DefaultButton(
            text = confirmationButtonText,
            onClick = onConfirmClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AppTheme.dimens.mediumInterval,
                        bottom = AppTheme.dimens.extraSmallInterval,
                    ),
        )
    }
}
