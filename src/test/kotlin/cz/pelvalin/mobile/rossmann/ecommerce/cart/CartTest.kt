package cz.pelvalin.mobile.rossmann.ecommerce.cart

import android.os.Looper
import app.cart.detail.CartDetailVo
import app.checkout.CartRepository
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.CartViewModel
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.startBackend
import stub.server.Request
import stub.server.Response

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CartTest {
    /** Two products in the cart, one quantity changed: the cart screen's state shows both rows and the server's totals. */
    @Test
    fun twoProductsAndAQuantityChange() {
        val shop = appKoin()
        val add = shop.get<AddItemToCart>()
        val cart = runBlocking {
            add("P1001"); add("P1002")
            val item = shop.get<CartRepository>().getCurrentCart()!!.order!!.items.first { it.product.erpId == "1002" }
            shop.get<UpdateProductQuantity>().updateQuantity(item.id, 3)
        }
        // 1 × 89.90 + 3 × 149.90
        assertEquals(539.6f, (cart as AsyncResult.Success).value.order!!.priceTotal, 0.01f)

        val viewModel = shop.get<CartViewModel>()
        viewModel.cartState.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        val detail = (viewModel.cartState.value as ViewState.Success).value as CartDetailVo
        assertEquals(listOf(1, 3), detail.items.map { it.quantity })
        assertEquals(539.6f, detail.priceTotal, 0.01f)
    }

    /** An empty cart with no order waiting for payment shows its empty state, whose action opens the products. */
    @Test
    fun emptyCartOpensTheProducts() {
        val screen = CheckoutScreen("petr.svoboda@example.cz").waitFor("Košík je prázdný")
        screen.tap("Prohlédnout nejprodávanější")
        assertEquals("cz.pelvalin.mobile.rossmann.products_overview", shadowOf(screen.activity).nextStartedActivity.action)
    }

    /** The check before the order fails on the server: after the retry the cart offers the order again, not a check still running. */
    @Test
    fun failedCheckThenRetry() {
        val screen = CheckoutScreen("petr.svoboda@example.cz") { get<AddItemToCart>()("P1001") }
        val failCheck: (Request) -> Response? = { r -> if (r.path.endsWith("/consistency")) Response.error(500, "Chyba") else null }
        startBackend().filters += failCheck
        try { screen.tap("Pokračovat k objednávce") } finally { startBackend().filters -= failCheck }
        screen.tap("Zkusit znovu")
        screen.waitFor("Pokračovat k objednávce")
    }
}
