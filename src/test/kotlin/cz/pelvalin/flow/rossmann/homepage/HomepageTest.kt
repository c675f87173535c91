package cz.pelvalin.flow.rossmann.homepage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.database.AppDatabaseHolder
import app.forms.DiscountPopupViewModel
import app.homepage.AppRatingItem
import app.homepage.CarouselItem
import app.homepage.CustomerItem
import app.homepage.GenericItem
import app.storage.AppPreferences
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageState
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageViewModel
import cz.pelvalin.flow.rossmann.homepage.presentation.apprating.NegativeFeedbackViewModel
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import cz.pelvalin.mobile.rossmann.products.catalogTestModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The home tab's modules for a signed-in member, from the app's own modules (as App.onCreate starts them) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SessionApp::class)
class HomepageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer().installAll().start().also { server ->
        System.setProperty("backend.url", server.url)
        AppPreferences.init(app)
        AppDatabaseHolder.init(app)
        DiscountPopupViewModel.init(app)
        quietAnalytics()
        stopKoin()
        startKoin { androidContext(app); modules(appModules + catalogTestModule) }
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find("jana.novakova@example.cz")!!)["access_token"] as String)
    }

    @After
    fun tearDown() { server.stop(); stopKoin() }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test
    fun homeShowsTheCardPointsBannersAndButtons() {
        val viewModel = GlobalContext.get().get<HomepageViewModel>()
        viewModel.refresh()
        waitFor { (viewModel.getViewState().value as? HomepageState.Data)?.refreshing == false }
        val items = (viewModel.getViewState().value as HomepageState.Data).data.items
        assertEquals(1200, items.filterIsInstance<CustomerItem>().single().points)
        assertTrue(items.filterIsInstance<CarouselItem>().single().items.isNotEmpty())
        assertEquals(listOf("Prodejny", "Kupony"), items.filterIsInstance<GenericItem>().single().items.map { it.text })
        assertTrue(AppRatingItem in items)
    }

    @Test
    fun negativeRatingPostsTheFeedback() {
        val viewModel = GlobalContext.get().get<NegativeFeedbackViewModel>()
        viewModel.sendFeedback("Chybí mi tmavý režim")
        waitFor { viewModel.state.value == NegativeFeedbackViewModel.State.SUCCESS }
        val rating = server.club.ratings.single().second
        assertEquals("NEGATIVE", rating["result"].asString)
        assertEquals("Chybí mi tmavý režim", rating["feedback"].asString)
    }
}
