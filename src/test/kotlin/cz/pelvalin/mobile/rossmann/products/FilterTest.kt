package cz.pelvalin.mobile.rossmann.products

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class FilterTest {
    /** A producer chosen in the filter sheet counts its products and narrows the overview to them. */
    @Test
    fun producerFilterNarrowsTheShelves() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.tapId("filterFab")
        assertTrue(screen.waitFor("Od nejlevnějšího", "Značka", "Zobrazit 35 produktů").texts().containsAll(listOf("Od nejlevnějšího", "Značka", "Zobrazit 35 produktů")))
        screen.tap("Značka")
        screen.tap("Nivea")
        screen.back()
        screen.tap("Zobrazit 4 produktů")
        // Shelves that come in above the top one are laid out above the list's anchor: back to the top.
        screen.waitFor("Nivea Baby krém na opruzeniny")
        screen.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(cz.pelvalin.mobile.rossmann.R.id.filterRecyclerView)!!.scrollToPosition(0)
        val texts = screen.waitFor("Nivea Soft hydratační krém", "Nivea Baby krém na opruzeniny").texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Nivea Soft hydratační krém", "Nivea Baby krém na opruzeniny")))
        assertFalse(texts.toString(), "Garnier Skin Active micelární voda" in texts)
    }
}
