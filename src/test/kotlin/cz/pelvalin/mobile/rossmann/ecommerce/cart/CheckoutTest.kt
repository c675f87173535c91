package cz.pelvalin.mobile.rossmann.ecommerce.cart

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation.AddressInputViewModel
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.startBackend
import stub.server.Request
import stub.server.Response

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h1400dp")
class CheckoutTest {
    /** Two products, their club discounts, a store found by text and selected in its detail, the order paid at the gateway. */
    @Test
    fun storeDeliveryAndPaidOrder() {
        val screen = CheckoutScreen { get<AddItemToCart>().let { it("P1003"); it("P1002") } }
        screen.waitFor("Alterra").waitFor("Garnier")
        screen.tap("Detail slev")
        screen.waitFor("Klubová cena").back()
        screen.tap("Pokračovat k objednávce")
        screen.tap("Vybrat doručení")
        screen.allowLocationUnknown()
        screen.tap("Vybrat prodejnu")
        screen.type("Hledat město nebo ulici", "Anděl")
        screen.tap("Nádražní 23")
        screen.tap("Vybrat tuto prodejnu")
        screen.waitFor("Změnit prodejnu").back()
        screen.waitFor("Vyzvednutí v prodejně")
        screen.tap("Odeslat objednávku")
        screen.payAtGateway("pay")
        screen.waitFor("Zaplaceno")
    }

    /** Home delivery: a zip the shop does not deliver to is refused, another taken; the gateway declines and the order is cancelled. */
    @Test
    fun homeDeliveryAndDeclinedPayment() {
        // Another customer: the first one's saved delivery would be chosen for her cart.
        val screen = CheckoutScreen("petr.svoboda@example.cz") { get<AddItemToCart>()("P1001") }
        screen.tap("Pokračovat k objednávce")
        screen.tap("Vybrat doručení")
        screen.tap("Zadat adresu")
        listOf("Jméno" to "Jana", "Příjmení" to "Nováková", "Ulice a číslo domu" to "Dlouhá 5", "Město" to "Praha",
            "PSČ" to "999 99", "Telefon" to "+420777123456", "E-mail" to "jana.novakova@example.cz").forEach { (f, v) -> screen.type(f, v) }
        screen.waitFor("Na toto PSČ nedoručujeme.")
        screen.type("PSČ", "110 00")
        screen.tap("Doručit na tuto adresu")
        screen.back()
        screen.waitFor("Dlouhá 5")
        screen.tap("Odeslat objednávku")
        screen.payAtGateway("decline")
        screen.tap("Zrušit objednávku")
        screen.waitFor("Čekáme na platbu")
    }

    /** The zip check answers only after the phone is typed: the phone stays in the address form. */
    @Test
    fun lateZipCheckKeepsTheNewerPhone() {
        val form = appKoin().get<AddressInputViewModel> { parametersOf("home") }
        val slowCheck: (Request) -> Response? = { r -> if (r.path.endsWith("/addr/validation")) Thread.sleep(1000); null }
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        startBackend().filters += slowCheck
        try {
            form.setZip("110 00")
            form.setPhone("+420777123456")
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        } finally { startBackend().filters -= slowCheck }
        assertEquals("+420777123456", (form.formState.value as ViewState.Success).value.delivery.address.phone)
    }

    /** The server fails the home delivery send: the typed address stays in the form, can be edited and sent again. */
    @Test
    fun failedHomeDeliverySendKeepsTheForm() {
        val form = appKoin().get<AddressInputViewModel> { parametersOf("SRV-HOME") }
        fun <T : Any> await(value: () -> T?): T = (1..200).firstNotNullOf { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); value() }
        fun send(): Boolean { var sent: Boolean? = null; form.viewModelScope.launch { sent = form.selectHomeDelivery().first() }; return await { sent } }
        await { form.formState.value as? ViewState.Success }
        form.setFirstName("Jana"); form.setLastName("Nováková"); form.setStreet("Dlouhá 5"); form.setCity("Praha")
        form.setPhone("+420777123456"); form.setEmail("jana.novakova@example.cz"); form.setZip("110 00")
        await { (form.formState.value as ViewState.Success).value.delivery.takeUnless { it.zipCodeValidationProgress } }
        val failSend: (Request) -> Response? = { r -> if (r.method == "POST" && r.path.endsWith("/prefs/delivery")) Response.error(500, "Unavailable") else null }
        startBackend().filters += failSend
        try { assertFalse(send()) } finally { startBackend().filters -= failSend }
        form.setPhone("+420777654321")
        assertTrue(send())
    }
}
