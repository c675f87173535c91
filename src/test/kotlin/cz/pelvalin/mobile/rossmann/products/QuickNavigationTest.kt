package cz.pelvalin.mobile.rossmann.products

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickNavigationTest {
    /** The title opens the category tree; a chosen category comes back to the overview, which opens it (not a leaf: in the pager). */
    @Test
    fun chosenCategoryIsOpened() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.tap("Produkty")
        assertTrue(screen.texts().toString(), screen.waitFor("Péče o tělo", "Dětské zboží").texts().containsAll(listOf("Péče o tělo", "Dětské zboží")))
        screen.tap("Kosmetika")
        assertEquals("100", screen.nav.currentBackStackEntry?.arguments?.getString("erpId"))
        // Not a leaf: the preview pager over the chosen category's products, not the top categories'.
        val texts = screen.waitFor("Garnier Skin Active micelární voda").texts()
        assertTrue(texts.toString(), screen.nav.currentDestination?.id == cz.pelvalin.mobile.rossmann.R.id.category_preview_fragment && "Péče o tělo" !in texts)
    }

    /** A category chosen again after going back opens the pager again: the first pager's scope went with it. */
    @Test
    fun categoryChosenAgainOpensThePagerAgain() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        repeat(2) {
            screen.tap("Produkty")
            screen.tap("Kosmetika")
            screen.waitFor("Garnier Skin Active micelární voda")
            assertEquals(cz.pelvalin.mobile.rossmann.R.id.category_preview_fragment, screen.nav.currentDestination?.id)
            screen.back()
        }
    }
}
