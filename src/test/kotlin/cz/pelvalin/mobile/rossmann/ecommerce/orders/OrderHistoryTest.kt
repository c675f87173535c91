package cz.pelvalin.mobile.rossmann.ecommerce.orders

import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrderHistoryTest {
    /** The customer's orders, newest first, with their states; the handover code opens from the list. */
    @Test
    fun ordersWithStatesAndActions() {
        val screen = OrdersScreen().history()
        val expected = arrayOf("Moje objednávky", "Objednávka č. 2400000104", "Objednávka č. 2400000103", "Připravena k vyzvednutí", "Kód pro vyzvednutí", "Na cestě", "Doručena")
        val texts = screen.waitFor(*expected).texts()
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
        screen.tap("Kód pro vyzvednutí")
        assertEquals("482913", screen.nav.currentBackStackEntry?.arguments?.getString("contents"))
    }

    /** Paying again for the unpaid order supplements its cart and goes on to the payment with the gateway's address; back unpaid, the list shows again, not loading. */
    @Test
    fun payAgain() {
        val screen = OrdersScreen().history().tap("Zaplatit")
        val end = System.currentTimeMillis() + 30_000
        while (runCatching { screen.nav.getBackStackEntry(R.id.checkResultFragment) }.isFailure && System.currentTimeMillis() < end) screen.idle(0.2)
        val payment = screen.nav.getBackStackEntry(R.id.checkResultFragment).arguments!!
        assertEquals("O2400000104", payment.getString("orderId"))
        assertTrue(payment.toString(), payment.get("gatewayUrl").toString().isNotBlank())
        screen.nav.getBackStackEntry(R.id.ordersFragment).savedStateHandle["PAYMENT_RESULT"] = false
        screen.nav.popBackStack(R.id.ordersFragment, false)
        screen.idle()
        val texts = screen.waitFor("Objednávka č. 2400000104").texts()
        assertTrue(texts.toString(), texts.contains("Objednávka č. 2400000104"))
    }

    /** Without orders the list (opened by the account's orders link) offers the catalog. */
    @Test
    fun emptyHistoryLinksToTheCatalog() {
        val screen = OrdersScreen("petr.svoboda@example.cz").open("navigation://app.drugstore.example/ostatni/objednavky")
        assertTrue(screen.waitFor("Zatím nemáte žádnou objednávku").texts().contains("Zatím nemáte žádnou objednávku"))
        screen.tap("Přejít do e-shopu")
        assertEquals("cz.pelvalin.mobile.rossmann.products_overview", shadowOf(screen.activity).nextStartedActivity.action)
    }
}
