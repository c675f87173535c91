/*
 * Drives the negative app-rating feedback screen with the app's own Koin modules against a stub
 * server, using a member's access token. Everything is prepared while the server field
 * initialises, before the Compose rule runs. The test taps send before and after typing, then
 * checks what the server recorded.
 */
package cz.pelvalin.flow.rossmann.homepage

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabaseHolder
import app.forms.DiscountPopupViewModel
import app.storage.AppPreferences
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.homepage.presentation.apprating.NegativeFeedbackScreen
import cz.pelvalin.flow.rossmann.homepage.presentation.apprating.NegativeFeedbackViewModel
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import listeners.AuthListener
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import store.appModules
import stub.server.StubServer
import stub.server.club.accounts
import stub.server.club.club
import stub.server.installAll

/** The application in the member's session's role: told when a failed token refresh ends it. */
class SessionApp : Application(), AuthListener { override fun onLogout() {} }

/** The home tab's app rating: a negative answer's feedback (sendable only once typed) is posted for the signed-in member (the app's own modules, as App.onCreate starts them, against the stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SessionApp::class)
class AppRatingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The backend URL is set before Koin builds the modules, and any Koin context still running is
     * stopped first because startKoin throws while one exists.
     */
    private val server = StubServer().installAll().start().also { server ->
        System.setProperty("backend.url", server.url)
        AppPreferences.init(app)
        AppDatabaseHolder.init(app)
        DiscountPopupViewModel.init(app)
        quietAnalytics()
        stopKoin()
        startKoin { androidContext(app); modules(appModules) }
        // The stub's account store issues the token directly for a seeded member, so no sign-in
        // request is made; the !! fails the setup if that member is absent.
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find("jana.novakova@example.cz")!!)["access_token"] as String)
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() { server.stop(); stopKoin() }

    /**
     * Polls for up to 30 s, running the main looper's posted work every 50 ms, then asserts, so a
     * timeout fails the test instead of hanging it.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test
    fun negativeRatingPostsTheFeedbackOnceTyped() {
        val viewModel = GlobalContext.get().get<NegativeFeedbackViewModel>()
        compose.setContent { RossmannDesignSystem { NegativeFeedbackScreen(onFinished = {}, model = viewModel) } }
        // Send stays disabled while the field is empty, so this click must post nothing.
        compose.onNodeWithText("ODESLAT").assertIsNotEnabled().performClick()
        assertTrue(server.club.ratings.isEmpty())
        compose.onNode(hasSetTextAction()).performTextInput("Chybí mi tmavý režim")
        compose.onNodeWithText("ODESLAT").assertIsEnabled().performClick()
        // Sending is asynchronous, so the test waits for the view model's SUCCESS state before
        // reading the server.
        waitFor { viewModel.state.value == NegativeFeedbackViewModel.State.SUCCESS }
        // single fails if no rating or more than one rating was posted; second is the posted body.
        val rating = server.club.ratings.single().second
        assertEquals("NEGATIVE", rating["result"].asString)
        assertEquals("Chybí mi tmavý režim", rating["feedback"].asString)
    }
}
