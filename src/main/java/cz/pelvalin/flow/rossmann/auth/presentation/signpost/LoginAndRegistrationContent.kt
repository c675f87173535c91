/*
 * Lays out the sign-in and registration screen: a logo, then either the user's customer card or
 * five benefit texts, then sign-in, sign-up and password buttons, a text divider and a row of
 * social media entries. It holds no state of its own; every tap goes out through the callbacks
 * passed in, so the caller decides what happens next.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.signpost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.pelvalin.flow.rossmann.auth.presentation.SocialMediaRow
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCardCard
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultCompactButton
import cz.pelvalin.flow.rossmann.ui.components.buttons.PrimaryButton
import cz.pelvalin.flow.rossmann.ui.components.divider.DividerWithText
import cz.pelvalin.flow.rossmann.ui.components.text.BulletText
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole

import customer.CustomerCard

import resources.Icons
import resources.Strings

import social.SocialMedia

import theme.AppTheme

@Composable
fun LoginAndRegistrationContent(
    socials: List<SocialMedia>,
    showCustomerCard: Boolean,
    customerCard: CustomerCard?,
    userRole: UserRole?,
    onCardClick: () -> Unit,
    onLoginClick: () -> Unit,
    onRegistrationClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.padding(
        horizontal = AppTheme.margin.screenHorizontal,
        vertical = AppTheme.margin.screenVertical
    ),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // A null content description marks the logo as decorative. Color.Unspecified applies no tint,
    // so the image keeps its own colors.
    Icon(
        painter = painterResource(id = Icons.signpostLogo),
        contentDescription = null,
        tint = Color.Unspecified
    )
    Column(
        modifier = Modifier,
    ) {
        // This is the only weighted child of the inner column, so it takes whatever height that
        // column has left after its other children are measured.
        Spacer(modifier = Modifier.weight(1f))
        // Both conditions must hold. With showCustomerCard true but customerCard null, the benefit
        // list is shown instead. The null check also smart-casts customerCard to non-null for the
        // call below.
        if (showCustomerCard && customerCard != null) {
            CustomerCardCard(
                customerCard = customerCard,
                onClick = onCardClick,
                modifier = Modifier.fillMaxWidth(),
                userRole = userRole
            )
        } else {
            // The five benefit strings are shown as one bullet list, in resource order.
            BulletText(
                texts = listOf(
                    stringResource(id = Strings.loginRegistrationBenefit1),
                    stringResource(id = Strings.loginRegistrationBenefit2),
                    stringResource(id = Strings.loginRegistrationBenefit3),
                    stringResource(id = Strings.loginRegistrationBenefit4),
                    stringResource(id = Strings.loginRegistrationBenefit5)
                )
            )
        }
        // The vertical padding separates the sign-in button from the card or bullets above it and
        // from the sign-up button below it.
        PrimaryButton(
            text = stringResource(id = Strings.loginSignIn),
            onClick = onLoginClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = AppTheme.margin.betweenItems
                )
        )
        // Has no padding of its own; the spacing above comes from the sign-in button's bottom
        // padding.
        PrimaryButton(
            text = stringResource(id = Strings.loginRegistrationSignUp),
            onClick = onRegistrationClick,
            modifier = Modifier
                .fillMaxWidth()
        )
        DefaultCompactButton(
            text = stringResource(id = Strings.loginPasswordRemembered),
            onClick = onResetPasswordClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = AppTheme.margin.betweenItems
                )
        )
        // Separates the account buttons above from the social options below it.
        DividerWithText(
            text = stringResource(id = Strings.loginOrSignIn),
            color = AppTheme.color.divider
        )
        // The socials list is passed through unchanged. Its order and contents come entirely from
        // the caller.
        SocialMediaRow(
            data = socials,
            modifier = Modifier
                .padding(vertical = AppTheme.margin.betweenItems),
        )
    }
}
