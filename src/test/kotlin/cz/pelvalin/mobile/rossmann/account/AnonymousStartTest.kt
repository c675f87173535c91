/*
 * Drives the onboarding view model's finalize step against a freshly started account backend and
 * checks the whole anonymous sign-in outcome. That outcome covers the view-model state, the stored
 * login flag and the anonymous role, and that the saved card number matches the one the backend
 * holds for the issued access token. The finalize step answers on other threads, so the test keeps
 * running the main looper until the intro completes, the state turns to ErrorState, or 30 seconds
 * pass.
 */
package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import cz.pelvalin.mobile.rossmann.onboarding.presentation.NotificationPermissionState
import cz.pelvalin.mobile.rossmann.onboarding.presentation.OnboardingSharedViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.club.accounts

/** Start without an account: the intro's last step signs in anonymously with a card number the club generates. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseMessaging::class])
class AnonymousStartTest {
    /**
     * Initialised when JUnit constructs the test instance, so each test method gets its own
     * backend, and tearDown stops it.
     */
    private val server = startAccountBackend()

    @After
    fun tearDown() = stopAccountBackend(server)

    @Test
    fun finishingTheIntroSignsInWithAGeneratedCard() {
        // Resolved from the global Koin container instead of being built here, so the container
        // must already be started when the test runs.
        val viewModel = GlobalContext.get().get<OnboardingSharedViewModel>()
        viewModel.finalizeOnboarding(notificationEnabled = true, selectedLocale = "cs-CZ")
        val end = System.currentTimeMillis() + 30_000
        // The loop leaves on success, on ErrorState or at the 30 s deadline. On a timeout it falls
        // through to the assertions, which then fail with whatever state was reached instead of
        // hanging.
        while (!viewModel.introCompleted.value && viewModel.state.value !is NotificationPermissionState.ErrorState && System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper on each pass, and the 50 ms sleep
            // gives the background work time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(NotificationPermissionState.LoadedState, viewModel.state.value)
        assertTrue(viewModel.introCompleted.value)
        assertTrue(AppPreferences.isLoggedIn)
        assertEquals(UserRole.ANONYMOUS_USER, SharedPrefs.userRole)
        val card = SharedPrefs.userCardNumber!!
        // Finds the server-side account by the stored access token, so the locally saved card is
        // tied to that exact account, not merely checked to exist.
        assertEquals(card, server.accounts.accountOf(AppPreferences.getAccessToken())!!.client["cardNumber"].asString)
        // shouldDisplayOnboarding is a suspending call, so runBlocking is needed here; once the
        // intro is completed it must no longer be offered.
        assertFalse(runBlocking { viewModel.shouldDisplayOnboarding() })
    }
}
