/*
 * Drives the HomepageViewModel from Koin against a per-test club backend and waits on its view
 * state through one shared polling helper. Removing cardNumber from the backend's client JSON
 * makes a refresh end in Error, and putting it back lets the next refresh reach Data. Each wait
 * checks only the current state, so every refresh must be followed by its own wait before the data
 * is changed again. The tracking test captures analytics events and expects the view and click
 * methods to emit them in call order.
 */
package cz.pelvalin.flow.rossmann.homepage

import android.os.Looper
import app.analytics.Event
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import app.homepage.CarouselItem
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageState
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageViewModel
import cz.pelvalin.mobile.rossmann.club.startClubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab loaded, then its refresh fails (the member's data breaks the stand-in's homepage: 500): its error state; the retry after the cause is gone loads the home. A failed first load shows the error state too. A carousel item's view and tap are tracked as view_promotion and select_promotion. */
@RunWith(RobolectricTestRunner::class)
class HomeRetryTest {
    private val backend = startClubBackend()

    @After
    fun tearDown() { backend.first.stop(); stopKoin() }

    /**
     * Polls every 50 ms for up to 30 seconds, idling the main looper so posted state updates land,
     * then asserts the condition so a timeout fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    @Test
    fun retryAfterAFailedLoadShowsTheHome() {
        val viewModel = GlobalContext.get().get<HomepageViewModel>()
        viewModel.refresh()
        waitFor { viewModel.getViewState().value is HomepageState.Data }
        val client = backend.second.client
        // Keeps the removed value so the later add restores it unchanged.
        val card = client.remove("cardNumber")
        viewModel.refresh()
        waitFor { viewModel.getViewState().value is HomepageState.Error }
        client.add("cardNumber", card)
        viewModel.refresh()
        waitFor { viewModel.getViewState().value is HomepageState.Data }
    }

    @Test
    fun failedFirstLoadShowsTheErrorState() {
        backend.second.client.remove("cardNumber")
        val viewModel = GlobalContext.get().get<HomepageViewModel>()
        viewModel.refresh()
        waitFor { viewModel.getViewState().value is HomepageState.Error }
    }

    @Test
    fun carouselItemTracksItsViewAndItsSelection() {
        val viewModel = GlobalContext.get().get<HomepageViewModel>()
        viewModel.refresh()
        waitFor { viewModel.getViewState().value is HomepageState.Data }
        val item = (viewModel.getViewState().value as HomepageState.Data).data.items.filterIsInstance<CarouselItem>().first().items.first()
        val events = mutableListOf<Event>()
        // Registered only after the loads, so just the two events tracked below are captured.
        quietAnalytics { events += it }
        viewModel.trackPromotionView(item)
        viewModel.trackPromotionClick(item)
        assertEquals(listOf("view_promotion", "select_promotion"), events.map { it.name })
    }
}
