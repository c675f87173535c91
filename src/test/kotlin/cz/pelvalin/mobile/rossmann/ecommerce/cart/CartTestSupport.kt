package cz.pelvalin.mobile.rossmann.ecommerce.cart

import analytics.installAnalytics
import app.analytics.AnalyticsHub
import app.cart.storage.SharedPrefsCartStorage
import app.checkout.CartFetcher
import app.checkout.CartItemLookup
import app.checkout.CartRepository
import app.checkout.GetCurrentCartUseCase
import app.order.mapper.DeliveryAddressMapper
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.orders.data.CartRepositoryImpl
import cz.pelvalin.mobile.rossmann.orders.domain.EnsureCart
import cz.pelvalin.mobile.rossmann.orders.domain.IsCartCreated
import cz.pelvalin.mobile.rossmann.orders.domain.SetSelectedDeliveryFromLocalStorage
import cz.pelvalin.mobile.rossmann.shopapi.createShopApiClient
import cz.pelvalin.mobile.rossmann.shopapi.impl.order.MutexCartApiImpl
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import delivery.DeliveryMethodsSource
import delivery.DeliveryMethodsUseCase
import delivery.ObserveSelectedDeliveryUseCase
import delivery.ObserveUserUseCase
import delivery.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.robolectric.RuntimeEnvironment
import start.startBackend
import java.lang.reflect.Proxy

/** A source of another part whose flows hold nothing (the user has no saved delivery). */
inline fun <reified T> nothing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    if (m.returnType == kotlinx.coroutines.flow.Flow::class.java) flowOf(null) else null
} as T

/** The app's shop client, cart API and cart repository against the backend stand-in. */
class ShopCart {
    private val app = RuntimeEnvironment.getApplication()
    init { startBackend(); AnalyticsHub.installAnalytics(app) }
    val http = createShopApiClient("https://shopapi.retailer.example/shopapi/", "CZ", "cs_CZ", emptyList(), null, null)
    val repository: CartRepository = CartRepositoryImpl(
        MutexCartApiImpl(http, app.getString(R.string.payment_return_url)),
        SharedPrefsCartStorage(app.getSharedPreferences("cartPreferences", 0)), DeliveryAddressMapper(), Dispatchers.IO,
    )
    val scope = CoroutineScope(Dispatchers.IO)
    val ensureCart = EnsureCart(IsCartCreated(repository), CartFetcher(repository), repository)
    val lookup = CartItemLookup(GetCurrentCartUseCase(repository))
    val restoreDelivery = SetSelectedDeliveryFromLocalStorage(repository, ObserveSelectedDeliveryUseCase(
        ObserveUserSelectedDelivery(DeliveryMethodsUseCase(nothing<DeliveryMethodsSource>()), ObserveUserUseCase(nothing<UserRepository>()))))
}
