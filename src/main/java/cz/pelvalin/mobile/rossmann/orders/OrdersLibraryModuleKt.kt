/*
 * Registers the orders library's Koin bindings. It binds one cart store backed by private shared
 * preferences, one cart repository and one cart API, plus factories for the order and cart use
 * cases. A single is shared per Koin container, while a factory builds a new object on every
 * injection. Constructor arguments are resolved by type through get(). The cart API takes its
 * HttpClient from the container, so that client must be registered in the same Koin application
 * before the API is first resolved.
 */
@file:JvmName("OrdersLibraryModuleKt")

package cz.pelvalin.mobile.rossmann.orders

import android.content.Context
import cartapi.CartApi
import cartlocal.CartLocalStore
import cartlocal.CartMapper
import cartstorage.CartPreferencesStorage
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.orders.data.CartRepositoryImpl
import cz.pelvalin.mobile.rossmann.orders.domain.EnsureCart
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.IsCartCreated
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveOrderDeliveryMethodShouldBeSelected
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SetSelectedDeliveryFromLocalStorage
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.shopapi.impl.order.MutexCartApiImpl
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import ordersconfig.OrdersConfig
import ordersdomain.CartItemsObserver
import ordersdomain.CartRepository
import ordersdomain.CartSummary
import ordersdomain.DeliveryMethodSource
import ordersdomain.GetCartDetail
import ordersdomain.GetOrders
import ordersdomain.ObserveCart
import ordersdomain.OrdersCoordinator
import ordersdomain.OrdersDataSource
import ordersdomain.UserSession
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import shopdomain.DeliveryMethodRepository

/**
 * Koin module of the orders library.
 */
val libOrders: Module = module {

    // androidContext() only works if Koin was started with an Android context. The single means
    // all consumers share one store over the same preferences file.
    single<CartLocalStore> { CartPreferencesStorage(androidContext().getSharedPreferences("cartPreferences", Context.MODE_PRIVATE)) }

    // Like the other factories here, this has no shared state; each consumer gets its own
    // instance.
    factory {
        ObserveOrderDeliveryMethodShouldBeSelected(get(),get())
    }

    factory { ObserveCart(get()) }

    factory { GetOrders(get()) }

    factory { DeliveryMethodSource(get()) }

    factory { CartSummary(get()) }

    factory { UserSession(get()) }

    factory { GetCartDetail(get()) }

    factory { IsCartCreated(get()) }

    factory { OrdersCoordinator(get()) }

    factory { OrdersDataSource(get()) }

    factory { RefreshCartIfExists(get(), get()) }

    factory { CartItemsObserver(get()) }

    /* Repositories */

    single<CartRepository> {

        // The mapper is created inline rather than resolved from Koin, so no binding can replace
        // it.
        CartRepositoryImpl(
            get(),
            get(),
            CartMapper(),
            Dispatchers.IO
            )
    }

    /* Network */

    single<CartApi> {

        val client = get<HttpClient>()

        // The base address is read from a string resource once, when the singleton is first
        // created.
        val apiUrl = androidContext().getString(OrdersConfig.SHOP_API_URL_RES_ID)

        MutexCartApiImpl(client, apiUrl)
    }

    /* Domain */

    factory {

        // The first argument is looked up under the Scopes.DOMAIN qualifier; a plain get() would
        // not match a binding registered under that name.
        InsertProductsToCart(
            get(named(Scopes.DOMAIN)),
            get(),
            get(),
            get()
        )
    }

    factory {
        // The delivery method repository is resolved before the cart repository
        val deliveryMethodRepository = get<DeliveryMethodRepository>()

        SetSelectedDeliveryFromLocalStorage(get<CartRepository>(), deliveryMethodRepository)
    }

    factory {

        UpdateProductQuantity(
            get(named(Scopes.DOMAIN)),
            get(),
            get()
        )
    }

    factory {
        // Dependencies are resolved in this order before the use case is created
        val getCartDetail = get<GetCartDetail>()
        val isCartCreated = get<IsCartCreated>()

        // Arguments are positional, so their order differs from the resolution order above. Both
        // come from factories, so each EnsureCart gets fresh instances.
        EnsureCart(
            isCartCreated,
            getCartDetail,
            get<CartRepository>()
        )
    }
}
