/*
 * Renders the shared error view under the app theme and design system. It checks that the message
 * is displayed and that the retry button calls back once per tap.
 */
package cz.pelvalin.flow.rossmann.design

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.material.button.MaterialButton
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignSystemTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun errorViewUnderTheAppThemeShowsItsTextsAndRetries() {
        compose.activity.setTheme(R.style.RossmannApp)
        // Creating a MaterialButton throws unless the theme is a Material Components one, so this
        // line fails early if setTheme did not take effect.
        MaterialButton(compose.activity) // needs a Material Components theme
        var retries = 0
        compose.setContent {
            RossmannDesignSystem {
                ErrorView(title = "Chyba", message = "Data se nenačetla", onActionClick = { retries++ })
            }
        }
        compose.onNodeWithText("Data se nenačetla").assertIsDisplayed()
        compose.onNodeWithText("ZKUSIT ZNOVU").performClick()
        // One click gives exactly one retry.
        assertEquals(1, retries)
    }
}
