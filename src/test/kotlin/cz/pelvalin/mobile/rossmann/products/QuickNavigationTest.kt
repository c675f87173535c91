package cz.pelvalin.mobile.rossmann.products

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickNavigationTest {
    /** The title opens the category tree; a chosen category comes back to the overview, which opens it. */
    @Test
    fun chosenCategoryIsOpened() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.tap("Produkty")
        assertTrue(screen.texts().toString(), screen.waitFor("Péče o tělo", "Dětské zboží").texts().containsAll(listOf("Péče o tělo", "Dětské zboží")))
        screen.tap("Kosmetika")
        assertEquals("100", screen.nav.currentBackStackEntry?.arguments?.getString("erpId"))
        // The chosen category's own shelves, not the top categories'.
        val texts = screen.waitFor("Péče o pleť").texts()
        assertTrue(texts.toString(), "Péče o pleť" in texts && "Péče o tělo" !in texts)
    }
}
