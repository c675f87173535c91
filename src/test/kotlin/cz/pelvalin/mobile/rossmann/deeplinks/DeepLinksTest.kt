/*
 * Checks that app links resolve to destinations of the main navigation graph without showing any
 * screen. The graph is inflated with a minimal navigator registered for the fragment and dialog
 * types, so matchDeepLink only reports which destination matches. Links come from three sources:
 * DeeplinkProviderImpl, the app-link router applied to web URLs, and navigation.Navigator.openUrl,
 * whose started activity's URI is routed and matched. Each expected screen is named by its
 * resource entry name.
 */
package cz.pelvalin.mobile.rossmann.deeplinks

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeeplinkProviderImpl
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every link the app builds (DeeplinkProvider, web links through the router or opened as internal) opens a screen of the main graph. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    /**
     * Creates bare destinations for the graph's fragment and dialog nodes; nothing is ever
     * navigated to, only matched.
     */
    private class Plain : Navigator<NavDestination>() { override fun createDestination() = NavDestination("plain") }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Navigators must be registered before inflation, because the inflater asks the provider for a
     * navigator by each node's type.
     */
    private val graph = NavHostController(context).apply {
        listOf("fragment", "dialog").forEach { navigatorProvider.addNavigator(it, Plain()) }
    }.navInflater.inflate(R.xml.navigation_main)

    /**
     * Returns null when no deep link matches, so a failing assertion shows null with the URI as
     * its message.
     */
    private fun target(uri: Uri) = graph.matchDeepLink(NavDeepLinkRequest(uri, null, null))?.destination
        ?.let { context.resources.getResourceEntryName(it.id) }

    @Test
    fun providerLinksOpenTheirScreens() {
        val p = DeeplinkProviderImpl(context)
        // Several pairs cover two variants of one call. csrProject(null) opens csr_intro while
        // csrProject with an id opens csr_project, and bookingTarget with a null first argument
        // falls back to homepage.
        mapOf(
            p.products() to "productsOverviewFragment", p.category("123") to "product_category",
            p.productDetail("42", true) to "dialog_product_detail", p.coupons() to "coupons",
            p.csrIntro() to "csr_intro", p.csrProject(null) to "csr_intro", p.csrProject("7") to "csr_project",
            p.infoPage(null) to "info", p.infoPage("FAQ") to "destination_info_page",
            p.accountSettings() to "account_settings", p.articleNativeLink(Uri.parse("https://www.drugstore.example/ostatni/trendy-a-inspirace/a")) to "article_native",
            p.order("9", null) to "orderDetailFragment", p.stores() to "stores", p.stores("Praha") to "stores",
            p.shareArticle(null) to "rossmanek", p.newsletter("https://x.example/a b", "Leták") to "newsletter",
            p.bookingTarget("1", "2", "3") to "cls", p.bookingTarget(null, "2", "3") to "homepage",
            p.pdfView("https://x.example/a.pdf") to "pdf_view", p.internalDeliverySelect() to "delivery_select",
            p.yogaDetail("m") to "yoga_detail", p.yogaVideoDetail("m", "v", "c") to "yoga_video_detail",
        ).forEach { (uri, screen) -> assertEquals(uri.toString(), screen, target(uri)) }
    }

    @Test
    fun webLinksAreRoutedIntoTheApp() {
        val router = createAppLinkRouter(context)
        // Links on both the main site host and the app host must route into the app; each must
        // resolve before it is matched.
        mapOf(
            "https://www.drugstore.example/produkty/produkt?erpId=5" to "dialog_product_detail",
            "https://app.drugstore.example/ostatni/csr?projekt=3" to "csr_project",
            "https://www.drugstore.example/kupony" to "coupons",
            "https://www.drugstore.example/hlavni/muj-ucet/osobni-nastaveni" to "account_settings",
        ).forEach { (link, screen) -> assertEquals(link, screen, target(router.resolve(Uri.parse(link))!!)) }
        // an internal link that the table doesn't route (the charity's rules) opens as a page on the web page screen
        val rules = "https://www.drugstore.example/pomahame/pravidla-charitativniho-projektu"
        // openUrl starts an activity instead of navigating; Robolectric records the intent, whose
        // data URI is read next.
        navigation.Navigator.openUrl(context, rules, isInternal = true)
        // The recorded URI goes through the router and the graph like any incoming link.
        val page = graph.matchDeepLink(NavDeepLinkRequest(router.resolve(shadowOf(context).nextStartedActivity.data!!)!!, null, null))!!
        assertEquals("newsletter", context.resources.getResourceEntryName(page.destination.id))
        // The page's address arrives unchanged as the newsletterUri argument.
        assertEquals(rules, page.matchingArgs!!.getString("newsletterUri"))
    }
}
