/*
 * Exercises LoginViewModel against the account backend. Blank input must be refused locally, with
 * validation errors and no login event. Real requests are awaited through the loginEvent LiveData
 * and checked for status, server message and stored preferences.
 */
package cz.pelvalin.mobile.rossmann.account

import androidx.test.core.app.ApplicationProvider
import app.result.Result
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.club.models.PromotionState
import cz.pelvalin.mobile.rossmann.club.viewmodels.LoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log in with e-mail and password: empty fields, a wrong password and the right one. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = startAccountBackend()

    @After
    fun tearDown() = stopAccountBackend(server)

    /**
     * Fires the click, then runs the main looper through await until loginEvent holds a non-idle
     * result, and returns that result. It fails after 30 s if none arrives.
     */
    private fun LoginViewModel.login(email: String, password: String): Result<Unit> {
        onLoginClicked(email, password)
        return await(loginEvent) { !it.isIdle }
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyRequest() {
        val viewModel = LoginViewModel(ApplicationProvider.getApplicationContext())
        // A whitespace-only e-mail and an empty password must be caught before any request;
        // loginEvent staying null shows that nothing was posted.
        viewModel.onLoginClicked("  ", "")
        assertEquals(null, viewModel.loginEvent.value)
        // The errors are PromotionState values compared as an ordered list, so the order in which
        // the view model adds them matters.
        assertEquals(
            listOf(PromotionState.PromotionActive.PromotionActiveNew, PromotionState.PromotionInactive.PromotionInactiveExpired),
            viewModel.validationErrors.value,
        )
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        // This password differs from the accepted one only in the case of its first letter, so the
        // check is case-sensitive.
        val result = LoginViewModel(ApplicationProvider.getApplicationContext()).login("jana.novakova@example.cz", "heslo123")
        assertEquals(400, result.status)
        assertEquals("Nesprávný e-mail nebo heslo.", result.message)
        assertFalse(AppPreferences.isLoggedIn)
    }

    @Test
    fun rightPasswordStoresTheSessionAndTurnsNotificationsOn() {
        val result = LoginViewModel(ApplicationProvider.getApplicationContext()).login("jana.novakova@example.cz", "Heslo123")
        assertTrue(result.isSuccess)
        assertTrue(AppPreferences.isLoggedIn)
        assertTrue(AppPreferences.isNotificationsEnabled)
    }
}
