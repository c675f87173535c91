/*
 * Builds the account tab as one vertically scrolling column of headed menu sections inside a
 * Scaffold, using the accountTopBar from ComposableSingletons and the theme background colour.
 * Each menu row is an AccountItem built from a string resource, a drawable and one of the caller's
 * click lambdas. The screen keeps no state of its own and only passes taps back to the caller. Two
 * flags decide which rows appear: profileEnabled chooses between AccountProfile and a plain
 * profile section, and showSettingsSection adds a final settings section.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import model.AccountItem

import resources.R

import theme.AppTheme

// TODO Enable
val profileEnabled = false

/**
 * Each on...Click lambda is wired to exactly one row. onSettingsClick defaults to an empty lambda,
 * and its row is only composed when showSettingsSection is true.
 */
@Composable
fun AccountScreen(
    name: String,
    email: String,
    showSettingsSection: Boolean,
    onProfileClick: () -> Unit,
    onRossmannekClick: () -> Unit,
    onOrdersHistoryClick: () -> Unit,
    onStoresClick: () -> Unit,
    onCsrClick: () -> Unit,
    onInspirationsClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFaqClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
    onSettingsClick: () -> Unit = {}
) {
    // The Scaffold hands its insets for the top bar to the content lambda as paddings. The Column
    // applies them after verticalScroll, so these insets, the screen padding and the bottom
    // padding become part of the scrolled content instead of shrinking the viewport.
    Scaffold(
        topBar = ComposableSingletons.accountTopBar,
        containerColor = AppTheme.colors.background
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(paddings)
                .padding(horizontal = AppTheme.dimensions.screenPadding)
                .padding(bottom = AppTheme.dimensions.bottomPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // profileEnabled is a file-level constant set to false, so as written the else branch
            // is the one composed. Flipping it replaces this two-row section with AccountProfile,
            // and the notification settings row then no longer appears on this screen.
            if (profileEnabled) {
                // name and email are only used here, so they have no visible effect while
                // profileEnabled is false.
                AccountProfile(name, email, 0)
            } else {
                AccountSection(
                    header = stringResource(R.string.account_profile_title),
                    items = listOfNotNull(
                        AccountItem(
                            text = stringResource(R.string.account_profile),
                            icon = R.drawable.ic_profile,
                            onClick = onProfileClick
                        ),
                        AccountItem(
                            text = stringResource(R.string.notification_settings),
                            icon = R.drawable.ic_settings,
                            onClick = onNotificationSettingsClick
                        )
                    )
                )
            }

            // The remaining sections are always composed in this fixed order: loyalty, shopping,
            // then about. Rows inside each section keep their list order.
            AccountSection(
                header = stringResource(R.string.account_loyalty_title),
                items = listOf(
                    AccountItem(
                        text = stringResource(R.string.account_loyalty),
                        icon = R.drawable.ic_loyalty,
                        onClick = onRossmannekClick
                    )
                )
            )

            AccountSection(
                header = stringResource(R.string.account_shopping_title),
                items = listOf(
                    AccountItem(
                        text = stringResource(R.string.account_orders_history),
                        icon = R.drawable.ic_orders_history,
                        onClick = onOrdersHistoryClick
                    ),
                    AccountItem(
                        text = stringResource(R.string.account_stores),
                        icon = R.drawable.ic_stores,
                        onClick = onStoresClick
                    )
                )
            )

            AccountSection(
                header = stringResource(R.string.account_about_title),
                items = listOf(
                    AccountItem(
                        text = stringResource(R.string.account_csr),
                        icon = R.drawable.ic_csr,
                        onClick = onCsrClick
                    ),
                    AccountItem(
                        text = stringResource(R.string.account_inspirations),
                        icon = R.drawable.ic_inspirations,
                        onClick = onInspirationsClick
                    ),
                    AccountItem(
                        text = stringResource(R.string.account_instagram),
                        icon = R.drawable.ic_instagram,
                        onClick = onInstagramClick
                    ),
                    AccountItem(
                        text = stringResource(R.string.account_faq),
                        icon = R.drawable.ic_faq,
                        onClick = onFaqClick
                    )
                )
            )

            // When showSettingsSection is false nothing is emitted here, and the column ends with
            // the about section and the bottom padding.
            if (showSettingsSection) {
                // This row reuses the ic_settings drawable that the notification settings row also
                // uses, so the two rows differ only in their label and callback.
                AccountSection(
                    header = stringResource(R.string.account_settings_title),
                    items = listOf(
                        AccountItem(
                            text = stringResource(R.string.account_settings),
                            icon = R.drawable.ic_settings,
                            onClick = onSettingsClick
                        )
                    )
                )
            }
        }
    }
}
