/*
 * Renders the Compose account screen inside the app's design system and counts how often the
 * notification-settings callback runs after a tap on its row.
 */
package cz.pelvalin.flow.rossmann.account

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cz.pelvalin.flow.rossmann.account.presentation.AccountScreen
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account hub (Compose): its rows forward their taps. */
@RunWith(RobolectricTestRunner::class)
class AccountHubTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun notificationSettingsRowOpensTheNotificationSettings() {
        // The theme is set before setContent so the content is composed under the app's theme.
        compose.activity.setTheme(R.style.RossmannApp)
        var opened = 0
        compose.setContent {
            RossmannDesignSystem {
                // The empty lambdas fill the other rows' callbacks; only the named one counts
                // taps.
                AccountScreen("", "", false, {}, {}, {}, {}, {}, {}, {}, {}, onNotificationSettingsClick = { opened++ })
            }
        }
        compose.onNodeWithText("Nastavení oznámení").performClick()
        assertEquals(1, opened)
    }
}
