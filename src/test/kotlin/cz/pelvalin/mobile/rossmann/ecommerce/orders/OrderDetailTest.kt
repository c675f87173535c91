package cz.pelvalin.mobile.rossmann.ecommerce.orders

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.startBackend
import stub.server.shop.shopOrders

private fun detail(number: String) =
    OrdersScreen().open("navigation://app.drugstore.example/ostatni/objednavky/detail?orderId=O$number&orderNumber=$number")

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class OrderDetailTest {
    /** Overview, delivery and payment, items, summary, addresses, questions and the invoice; an item opens its product. */
    @Test
    fun deliveredOrder() {
        val screen = detail("2400000101")
        val expected = arrayOf("Objednávka 2400000101", "Doručena", "Kurýr na adresu",
            "Nivea Soft hydratační krém", "2 ks", "179.80 Kč", "Celkem", "323.70 Kč", "Fakturační adresa", "Časté dotazy", "Faktura")
        val texts = screen.waitFor(*expected).texts()
        assertTrue(texts.toString(), texts.containsAll(expected.toList()))
        screen.tap("Nivea Soft hydratační krém")
        assertEquals("1001", screen.nav.currentBackStackEntry?.arguments?.getString("erpId"))
    }

    /** Buying again puts the order's products into the cart and says so. */
    @Test
    fun buyAgain() {
        val screen = detail("2400000101")
        screen.tap("Koupit znovu")
        screen.waitFor("Zboží z objednávky jsme vložili do košíku.")
        assertTrue(screen.texts().toString(), screen.texts().contains("Zboží z objednávky jsme vložili do košíku."))
    }

    /** An unpaid order is cancelled by its secret and shows its new state. */
    @Test
    fun cancelUnpaidOrder() {
        val screen = detail("2400000104")
        screen.tap("Zrušit objednávku")
        assertTrue(screen.waitFor("Zrušena").texts().contains("Zrušena"))
        assertEquals("CANCELED_PAYMENT", startBackend().shopOrders.byId("O2400000104")?.state)
    }

    /** A cancel the shop refuses (the order was taken on meanwhile) leaves the order on screen, not a spinner. */
    @Test
    fun refusedCancelKeepsTheOrderShown() {
        val order = startBackend().shopOrders.byId("O2400000104")!!
        val before = order.state
        order.state = "WAITING_FOR_PAYMENT"
        try {
            val screen = detail("2400000104").waitFor("Zrušit objednávku")
            order.state = "PREPARED_FOR_DELIVERY"
            screen.tap("Zrušit objednávku")
            assertTrue(screen.texts().toString(), screen.waitFor("Zrušit objednávku").texts().contains("Zrušit objednávku"))
        } finally {
            order.state = before
        }
    }

    /** Several tracking links offer a choice; the chosen one opens. */
    @Test
    fun trackingLinksOfferAChoice() {
        val screen = detail("2400000101")
        screen.tap("Sledovat zásilku")
        assertTrue(screen.waitFor("Sledování zásilky", "Zásilka 1", "Zásilka 2").texts().containsAll(listOf("Sledování zásilky", "Zásilka 1", "Zásilka 2")))
        screen.tap("Zásilka 2")
        val opened = shadowOf(screen.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://tracking.carrier.example/zasilka/CZ10000102", opened.action to opened.dataString)
    }

    /** A single tracking link opens directly. */
    @Test
    fun oneTrackingLinkOpensDirectly() {
        val screen = detail("2400000102")
        screen.tap("Sledovat zásilku")
        assertEquals("https://tracking.carrier.example/zasilka/CZ10000201", shadowOf(screen.activity.application).nextStartedActivity.dataString)
    }
}
