/*
 * Wires the checkout-side classes into Koin. Four private modules declare factory definitions for
 * delivery selection, cart, orders and address input, and getModules returns them together with
 * store and storesModule. Each factory builds a new instance every time it is requested. Every
 * constructor argument comes from the graph through get(), so each of those types must be defined
 * in a loaded module or resolution fails at runtime.
 */
package cz.pelvalin.mobile.rossmann

import app.checkout.GooglePayEnabledUseCase
import app.checkout.OrderDetailUseCase
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.CartViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation.AddressInputViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectHomeForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectStoreForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.SelectDeliveryViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation.CheckPaymentResultViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation.OrderSummaryViewModel
import cz.pelvalin.mobile.rossmann.store.storesModule
import app.invoice.InvoiceFileCache
import app.messages.ErrorMessageResolver
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.order.mapper.FileStorage

private val delivery = module {

    // SelectHomeForDelivery and SelectStoreForDelivery take the same three dependencies. Because
    // they are factories, each consumer that injects one gets its own new instance.
    factory {
        SelectHomeForDelivery(
            getDeliveryServices = get(),
            cartRepository = get(),
            setUserSelectedDeliveryMethod = get()
        )
    }

    factory {
        SelectStoreForDelivery(
            getDeliveryServices = get(),
            cartRepository = get(),
            setUserSelectedDeliveryMethod = get()
        )
    }
}

private val cart = module {
    factory {
        ErrorMessageResolver()
    }

    factory {
        CartViewModel(
            validateCart = get(),
            updateProductQuantity = get(),
            refreshCartUseCase = get(),
            observeCart = get(),
            abandonCartUseCase = get(),
            getFilteredOrders = get(),
            supplementCartAndGetPaymentGateway = get()
        )
    }

    factory {
        SelectDeliveryViewModel(
            observeDeliveryMethod = get(),
            selectHomeForDelivery = get(),
            selectStoreForDelivery = get()
        )
    }
}

private val orders = module {
    factory {
        GooglePayEnabledUseCase(get())
    }

    factory(definition = CartAnalyticsTrackerDefinition.definition)

    factory {
        BuyAgain(get())
    }

    // This definition is registered under FileStorage, so asking for FileStorage yields an
    // InvoiceFileCache.
    factory<FileStorage> {
        InvoiceFileCache(androidContext(), get())
    }

    factory {
        OrderDetailUseCase(get())
    }

    // The arguments are positional, and each get() is resolved from the type of the parameter in
    // that slot. The first argument is the Application from androidApplication().
    factory {
        OrderSummaryViewModel(
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        CheckPaymentResultViewModel(get(), get(), get(), get())
    }
}

/**
 * Callers must supply the service id as a definition parameter, for example with
 * parametersOf(serviceId). Without it, the destructuring in the factory fails when the ViewModel
 * is requested.
 */
private val addressInput = module {

    // The service id is supplied as a definition parameter by the caller
    factory { (serviceId: String) ->
        AddressInputViewModel(
            deliveryServiceId = serviceId,
            observeDeliveryPreferences = get(),
            selectHomeForDelivery = get(),
            validateZipCodeUseCase = get()
        )
    }
}

/**
 * getModules returns this same list object on every call.
 */
private val allModules = listOf(
    delivery,
    cart,
    orders,
    store,
    addressInput,
    storesModule,
)

fun getModules(): List<Module> = allModules
