package cz.pelvalin.mobile.rossmann.ecommerce.cart

import android.os.Looper
import app.cart.detail.CartDetailVo
import app.checkout.CartConsistencyUseCase
import app.checkout.CartFlowUseCase
import app.checkout.CartItemsUseCase
import app.checkout.GetCurrentCartUseCase
import app.checkout.OrderListUseCase
import app.checkout.OrderRepository
import app.checkout.PaymentRedirectRepository
import app.checkout.RedirectUseCase
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.CartViewModel
import cz.pelvalin.mobile.rossmann.orders.domain.AbandonCart
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.IsCartCreated
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CartTest {
    /** Two products in the cart, one quantity changed: the cart screen's state shows both rows and the server's totals. */
    @Test
    fun twoProductsAndAQuantityChange() {
        val shop = ShopCart()
        val add = AddItemToCart(shop.scope, shop.ensureCart, shop.repository, shop.lookup, shop.restoreDelivery)
        val cart = runBlocking {
            add("P1001"); add("P1002")
            val item = shop.repository.getCurrentCart()!!.order!!.items.first { it.product.erpId == "1002" }
            UpdateProductQuantity(shop.scope, shop.ensureCart, shop.repository).updateQuantity(item.id, 3)
        }
        // 1 × 89.90 + 3 × 149.90
        assertEquals(539.6f, (cart as AsyncResult.Success).value.order!!.priceTotal, 0.01f)

        val viewModel = CartViewModel(
            CartConsistencyUseCase(shop.repository), UpdateProductQuantity(shop.scope, shop.ensureCart, shop.repository),
            RefreshCartIfExists(IsCartCreated(shop.repository), shop.repository), CartFlowUseCase(shop.repository),
            AbandonCart(shop.repository, CartItemsUseCase(GetCurrentCartUseCase(shop.repository))),
            OrderListUseCase(nothing<OrderRepository>()),
            SupplementCartAndGetPaymentGateway(nothing<PaymentRedirectRepository>(), RedirectUseCase(nothing())),
        )
        viewModel.cartState.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        val detail = (viewModel.cartState.value as ViewState.Success).value as CartDetailVo
        assertEquals(listOf(1, 3), detail.items.map { it.quantity })
        assertEquals(539.6f, detail.priceTotal, 0.01f)
    }
}
