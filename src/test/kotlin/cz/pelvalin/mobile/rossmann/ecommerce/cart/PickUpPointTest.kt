package cz.pelvalin.mobile.rossmann.ecommerce.cart

import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1400dp")
class PickUpPointTest {
    /** A closed pick-up point tells why and can't be chosen; an open one, found by text, goes to the cart with its price. */
    @Test
    fun pickUpPointDelivery() {
        val screen = CheckoutScreen { get<AddItemToCart>()("P1001") }
        screen.tap("Pokračovat k objednávce")
        screen.tap("Vybrat doručení")
        screen.allowLocationUnknown()
        screen.tap("Vybrat výdejní místo")
        screen.tap("Výdejní místo Plzeň")
        screen.waitFor("Výdejní místo je dočasně uzavřeno.")
        assertFalse(screen.view("Vybrat toto výdejní místo").isEnabled)
        screen.back()
        screen.type("Hledat město nebo ulici", "Ostrava")
        screen.tap("Výdejní místo Ostrava")
        screen.tap("Vybrat toto výdejní místo")
        screen.back()
        screen.waitFor("Nádražní 5, Ostrava").waitFor("49 Kč")
    }
}
