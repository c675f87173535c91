package cz.pelvalin.mobile.rossmann.products

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.extensions.loadHtmlWithStyle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** A description's style sheet with a quoted font name and several lines goes into the page as one intact string. */
    @Test
    fun descriptionStyleIsInjectedWhole() {
        val css = "p { font-family: 'Open Sans'; }\nb { font-weight: bold; }"
        val web = WebView(ApplicationProvider.getApplicationContext<android.content.Context>()).apply { loadHtmlWithStyle("<p>Popis</p>", css) }
        shadowOf(web).webViewClient.onPageFinished(web, null)
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, "style.innerHTML = ${JSONObject.quote(css)};" in script)
    }

    /** A description with a percent and a hash sign reaches the page whole, not read as URL encoding. */
    @Test
    fun descriptionWithPercentAndHashLoadsWhole() {
        val html = "<p>Sleva 20 % #1</p>"
        val web = WebView(ApplicationProvider.getApplicationContext<android.content.Context>()).apply { loadHtmlWithStyle(html) }
        assertEquals(html, shadowOf(web).lastLoadDataWithBaseURL?.data)
    }
}
