/*
 * Taps each entry of the others menu by its visible label and checks that navigation lands on the
 * destination whose resource entry name the map pairs with it, returning to the others screen
 * after each tap so the next entry can be found.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OthersMenuTest {
    /** Each entry of the others menu opens its screen (the screens themselves are other parts'). */
    @Test
    fun entriesOpenTheirScreens() {
        val screen = OrdersScreen().others()
        mapOf(
            "Můj profil" to "account_settings", "Doručovací adresa" to "delivery_select", "Moje objednávky" to "ordersFragment",
            "Pomáháme" to "csr_intro", "Trendy a inspirace" to "article_native", "Instagram" to "instagram",
            "Dětský klub" to "rossmanek", "Časté dotazy" to "destination_info_page",
        ).forEach { (entry, destination) ->
            screen.tap(entry, wait = false)
            // The entry label is the assertion message, so a failure names the tapped entry; the
            // destination id is compared by its resource entry name, for example "ordersFragment".
            assertEquals(entry, destination, screen.activity.resources.getResourceEntryName(screen.nav.currentDestination!!.id))
            // With inclusive false the others destination stays on the back stack, so every
            // iteration starts from the same menu.
            screen.nav.popBackStack(cz.pelvalin.mobile.rossmann.R.id.others, false)
        }
    }
}
