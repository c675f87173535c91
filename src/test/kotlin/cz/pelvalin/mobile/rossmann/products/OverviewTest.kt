package cz.pelvalin.mobile.rossmann.products

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OverviewTest {
    /** The products tab: a shelf per top category with its first products. */
    @Test
    fun shelvesOfTheTopCategories() {
        val expected = arrayOf("Produkty", "Kosmetika", "Nivea Soft hydratační krém", "109.90 Kč")
        val texts = CatalogScreen("navigation://app.drugstore.example/produkty").waitFor(*expected).texts()
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
    }
}
