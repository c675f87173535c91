package cz.pelvalin.mobile.rossmann.ecommerce.cart

import app.checkout.CartRepository
import app.checkout.UserExistenceCheck
import app.pricing.ProductWithQuantity
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.domain.EnsureCart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeliveryRulesTest {
    /** The server refuses a zip outside the country's range and accepts a Prague one. */
    @Test
    fun zipValidation() = runBlocking {
        val zip = appKoin().get<UserExistenceCheck>()
        // The `!!` fails the test as soon as the check returns no value, before any true or false
        // is compared.
        assertFalse(zip.isZipCodeValid("999 99").value!!)
        assertTrue(zip.isZipCodeValid("110 00").value!!)
    }

    /** A store delivery needs a store of its kind; home delivery is free from 1000 Kč of goods. */
    @Test
    fun deliverySelectionAndTotals() = runBlocking {
        val shop = appKoin()
        // The cart is ensured first; only then are products inserted and deliveries selected.
        shop.get<EnsureCart>()()
        val cart = shop.get<CartRepository>()
        cart.insertProducts(listOf(ProductWithQuantity("P1002", 2)))
        // A refused store comes back as an AsyncResult.Error, not as an exception, so the test
        // only checks the result's type.
        assertTrue(cart.selectDelivery("SRV-STORE", "901") is AsyncResult.Error)
        val store = cart.selectDelivery("SRV-STORE", "101") as AsyncResult.Success
        assertEquals("101", store.value.order!!.deliveryStore!!.id)
        val home = cart.selectDelivery("SRV-HOME", "") as AsyncResult.Success
        assertEquals(79f, home.value.order!!.priceDelivery, 0.01f)
        // P1002 costs 149.90 (see CartTest). With 2 pieces the goods make 299.80 and home delivery
        // costs 79 Kč. Adding 5 gives 7 × 149.90 = 1049.30, which passes 1000, so delivery drops
        // to 0 and the total is the goods alone.
        val more = cart.insertProducts(listOf(ProductWithQuantity("P1002", 5))) as AsyncResult.Success
        assertEquals(0f, more.value.order!!.priceDelivery, 0.01f)
        assertEquals(1049.3f, more.value.order!!.priceTotal, 0.01f)
    }
}
