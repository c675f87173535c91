/*
 * Loads the homepage through the HomepageViewModel from Koin against the club backend started for
 * each test instance. It polls the view state until it becomes Data, then checks that the single
 * CategoriesItem among the items lists the four expected category names in that order. The backend
 * and Koin are both torn down after each test.
 */
package cz.pelvalin.flow.rossmann.homepage

import android.os.Looper
import app.homepage.CategoriesItem
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageState
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageViewModel
import cz.pelvalin.mobile.rossmann.club.startClubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's categories row: the categories the homepage names by erpId, loaded from the catalog. */
@RunWith(RobolectricTestRunner::class)
class HomeCategoriesTest {
    /**
     * Created with each test instance, so every test gets its own backend; first is the server
     * that tearDown stops.
     */
    private val backend = startClubBackend()

    @After
    fun tearDown() { backend.first.stop(); stopKoin() }

    @Test
    fun categoriesRowHoldsTheNamedCategories() {
        val viewModel = GlobalContext.get().get<HomepageViewModel>()
        viewModel.refresh()
        val end = System.currentTimeMillis() + 30_000
        while (viewModel.getViewState().value !is HomepageState.Data && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val row = (viewModel.getViewState().value as HomepageState.Data).data.items.filterIsInstance<CategoriesItem>().single()
        assertEquals(listOf("Péče o pleť", "Líčení", "Sprchové gely", "Pleny"), row.categories.map { it.name })
    }
}
