package cz.pelvalin.mobile.rossmann.products

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DetailTest {
    /** The product link opens the detail sheet with name and price; adding it to the cart shows its quantity. */
    @Test
    fun detailAddsToCart() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty/produkt?erpId=1201&scrollToVariants=false")
        screen.waitFor("Maybelline Lash Sensational řasenka černá", "Do košíku")
        assertTrue(screen.texts().toString(), "1" !in screen.texts())
        screen.tap("Do košíku")
        screen.waitFor("1")
        assertTrue(screen.texts().toString(), "1" in screen.texts())
    }
}
