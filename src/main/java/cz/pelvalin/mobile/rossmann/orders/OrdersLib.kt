/*
 * Koin module that wires the cart and order layer: one app-wide cart store kept in
 * SharedPreferences, one cart repository over one cart API client, and use cases built fresh on
 * each injection. Use cases get their collaborators by type through get(), so each type must be
 * bound here or in another loaded module. Because the repository and API are singletons, every use
 * case shares the same instances and whatever state they hold. The use cases that change the cart
 * also take the coroutine scope registered under the DOMAIN qualifier.
 */
package cz.pelvalin.mobile.rossmann.orders

import android.content.Context
import app.cart.storage.SharedPrefsCartStorage
import app.checkout.CartConsistencyUseCase
import app.checkout.CartFetcher
import app.checkout.CartFlowUseCase
import app.checkout.CartRepository
import app.checkout.GetCurrentCartUseCase
import app.checkout.OrderListUseCase
import app.checkout.ProductEntryLookup
import app.checkout.UserExistenceCheck
import app.order.mapper.CartStore
import app.order.mapper.DeliveryAddressMapper
import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.orders.data.CartRepositoryImpl
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.EnsureCart
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.IsCartCreated
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SetSelectedDeliveryFromLocalStorage
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import cz.pelvalin.mobile.rossmann.shopapi.impl.order.MutexCartApiImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import api.CartApi
import cz.pelvalin.mobile.rossmann.R

val ordersLib: Module = module {
    // Declared as single, so only one storage object wraps the "cartPreferences" file, and
    // MODE_PRIVATE keeps that file private to the app.
    single<CartStore> {
        val prefs = androidContext().getSharedPreferences(
            "cartPreferences",
            Context.MODE_PRIVATE
        )
        SharedPrefsCartStorage(prefs)
    }

    factory {
        ObservePhysicalCartItems(
            observeCurrentCart = get()
        )
    }

    factory {
        ProductEntryLookup(currentCart = get())
    }

    factory {
        CartFlowUseCase(cartRepository = get())
    }

    factory {
        CartConsistencyUseCase(cartRepository = get())
    }

    factory {
        UserExistenceCheck(userRepository = get())
    }

    factory {
        CartFetcher(repository = get())
    }

    factory {
        IsCartCreated(
            repository = get()
        )
    }

    factory {
        OrderListUseCase(repository = get())
    }

    factory {
        GetCurrentCartUseCase(get())
    }

    factory {
        RefreshCartIfExists(
            isCartCreated = get(),
            repository = get()
        )
    }

    // Bound under the CartRepository interface, so every get() for that type, including those in
    // the use cases above, receives this one shared instance; the address mapper is built in place
    // instead of injected.
    single<CartRepository> {
        CartRepositoryImpl(
            api = get(),
            localStorage = get(),
            addressMapper = DeliveryAddressMapper(),
            dispatcher = Dispatchers.IO
        )
    }

    // The payment return URL is read from string resources once, when this singleton is first
    // created.
    single<CartApi> {
        MutexCartApiImpl(
            httpClient = get(),
            paymentReturnUrl = androidContext().getString(R.string.payment_return_url)
        )
    }

    // The scope is looked up by the DOMAIN qualifier, not by type alone, so it must be registered
    // under that name.
    factory {
        AddItemToCart(
            scope = get(named(Scopes.DOMAIN)),
            ensureCart = get(),
            cartRepository = get(),
            getOrderItemByProductId = get(),
            setSelectedDeliveryFromLocalStorage = get()
        )
    }

    factory {
        InsertProductsToCart(
            scope = get(named(Scopes.DOMAIN)),
            ensureCart = get(),
            cartRepository = get(),
            setSelectedDeliveryFromLocalStorage = get()
        )
    }

    factory {
        SetSelectedDeliveryFromLocalStorage(
            getUserDeliveryMethod = get(),
            cartRepository = get()
        )
    }

    factory {
        UpdateProductQuantity(
            scope = get(named(Scopes.DOMAIN)),
            ensureCart = get(),
            cartRepository = get()
        )
    }

    // AddItemToCart, InsertProductsToCart and UpdateProductQuantity each request EnsureCart, and
    // as a factory each of them receives its own instance.
    factory {
        EnsureCart(
            createCart = get(),
            isCartCreated = get(),
            repository = get()
        )
    }
}
