/*
 * Lays out an authentication bottom sheet as one full-width column: a title, a login button, a
 * register button, a divider with "or" text, and a row of social sign-in icons. It keeps no state.
 * The login and register taps go straight to the caller's lambdas, and each social item carries
 * its own click handler into SocialMediaRow.
 */
package cz.pelvalin.flow.rossmann.auth.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.divider.DividerWithText

import resources.R

import social.SocialMediaItem

import theme.AppTheme

@Composable
internal fun AuthBottomSheetView(
    title: String,
    socials: List<SocialMediaItem>,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    // The horizontal content padding is applied first and the top and bottom padding second. The
    // two add up on different sides, so neither replaces the other.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.contentPadding)
                .padding(
                    bottom = AppTheme.dimens.largeInterval,
                    top = AppTheme.dimens.mediumInterval,
                ),
    ) {
        Text(
            modifier =
                Modifier.padding(
                    bottom = AppTheme.dimens.smallInterval,
                ),
            text = title,
            style = AppTheme.typography.sh1,
        )

        DefaultButton(
            text = stringResource(R.string.auth_login),
            onClick = onLoginClick,
            modifier =
                Modifier
                    .fillMaxWidth(),
        )

        // Only the register button gets top padding. The gap between the title and the login
        // button comes from the title's own bottom padding.
        DefaultButton(
            text = stringResource(R.string.auth_register),
            onClick = onRegisterClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.dimens.mediumInterval),
        )

        DividerWithText(
            text = stringResource(R.string.auth_or),
            modifier =
                Modifier
                    .padding(vertical = AppTheme.dimens.mediumInterval),
            color = AppTheme.colors.linePrimary,
        )

        SocialMediaRow(socials = socials)
    }
}
