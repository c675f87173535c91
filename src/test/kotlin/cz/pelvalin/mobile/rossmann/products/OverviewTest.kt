package cz.pelvalin.mobile.rossmann.products

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.startBackend
import stub.server.Request
import stub.server.Response

@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    /** The products tab: a shelf per top category with its first products. */
    @Test
    fun shelvesOfTheTopCategories() {
        val expected = arrayOf("Produkty", "Kosmetika", "Nivea Soft hydratační krém", "109.90 Kč")
        // waitFor gives up after its timeout without failing, so the assertion that follows
        // reports the texts actually shown.
        val texts = CatalogScreen("navigation://app.drugstore.example/produkty").waitFor(*expected).texts()
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
    }

    /** Scrolling brings every shelf, each header's button opens its category; the filter button keeps to its corner. */
    @Test
    fun everyShelfReachableAndOpensItsCategory() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty").waitFor("Kosmetika")
        val list = screen.activity.findViewById<RecyclerView>(R.id.filterRecyclerView)!!
        val fab = screen.activity.findViewById<View>(R.id.filterFab)!!
        // The button must stay under half the list's width and half its height, so it cannot
        // stretch across the list.
        assertTrue("${fab.width}x${fab.height}", fab.width < list.width / 2 && fab.height < list.height / 2)
        val shelves = listOf("Kosmetika", "Péče o tělo", "Drogerie", "Dětské zboží")
        // Texts collect in a set because views scrolled away are recycled and their texts vanish
        // from later reads.
        val seen = screen.texts().toMutableSet()
        // Each step scrolls four fifths of the list's height, so a fifth overlaps and no header
        // falls between reads. It stops once every shelf has been seen or the list reaches its
        // bottom, at most 10 steps.
        repeat(10) { if (!seen.containsAll(shelves) && list.canScrollVertically(1)) { list.scrollBy(0, list.height * 4 / 5); screen.idle(); seen += screen.texts() } }
        assertTrue(seen.toString(), seen.containsAll(shelves))
        shelves.forEachIndexed { i, title ->
            // Coming back from a category makes the overview's views anew.
            val shown = screen.activity.findViewById<RecyclerView>(R.id.filterRecyclerView)!!.apply { scrollToPosition(1 + 2 * i) }
            screen.idle()
            // Picks among the laid-out children the header whose subtitle matches this shelf's
            // title.
            val header = (0 until shown.childCount).map { shown.getChildAt(it) }.first { it.findViewById<TextView>(R.id.subtitleView)?.text == title }
            header.findViewById<View>(R.id.labelText)!!.performClick()
            screen.waitFor(title).idle()
            assertEquals(title, R.id.category_preview_fragment, screen.nav.currentDestination?.id)
            screen.back()
        }
    }

    /** A category answered without products or subcategories names itself in the empty state, above the filter hint. */
    @Test
    fun emptyCategoryNamedInEmptyState() {
        // Answers only category filter requests, with a category that has an id and a title but no
        // products or subcategories; returning null leaves every other request to the usual
        // answers.
        val empty: (Request) -> Response? = { r ->
            if ("/catalog/category/" in r.path && r.path.endsWith("/filter")) Response(200, """{"id":"CX+ROOT","erpId":"X+ROOT","title":"Produkty"}""") else null
        }
        // Calls startBackend() for the shared backend that serves the screen and adds this filter
        // to it.
        startBackend().filters += empty
        try {
            val expected = arrayOf("V kategorii Produkty nejsou žádné produkty.", "Zkuste upravit filtry.")
            val texts = CatalogScreen("navigation://app.drugstore.example/produkty").waitFor(*expected).texts()
            assertTrue(texts.toString(), texts.containsAll(expected.toList()))
        } finally { startBackend().filters -= empty }
    }
}
