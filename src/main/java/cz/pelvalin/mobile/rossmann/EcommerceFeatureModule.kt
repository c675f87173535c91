/*
 * Declares Koin modules for address input, cart, delivery, orders and store features and exposes
 * them as one list for loading. Each get() is resolved by type from the loaded modules when its
 * definition is built.
 */
package cz.pelvalin.mobile.rossmann

import cart.CartSession
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.CartViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation.AddressInputViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectHomeForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectStoreForDelivery
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.SelectDeliveryViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation.InvoiceViewModel
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import data.InvoiceRepositoryImpl
import domain.OrdersRepository
import domain.PaymentGatewayRepository
import invoice.InvoiceRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val addressInput = module {
    // The caller must supply the country as an injection parameter, and it is passed first to the
    // view model.
    viewModel { (country: String) ->
        // dependencies are resolved in this order before the view model is built
        val observeUserDeliveryPreferences: ObserveUserDeliveryPreferences = get()
        val selectHomeForDelivery: SelectHomeForDelivery = get()
        AddressInputViewModel(country, get(), selectHomeForDelivery, observeUserDeliveryPreferences)
    }
}

private val cart = module {
    // As a factory, every request gets a new CartSession, so view models share no instance through
    // this binding.
    factory { CartSession() }
    viewModel { CartViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SelectDeliveryViewModel(get(), get(), get()) }
}

private val delivery = module {
    factory { SelectHomeForDelivery(get(), get(), get()) }
    factory { SelectStoreForDelivery(get(), get(), get()) }
}

private val store = module {
    storeDeclaration()
}

private val orders = module {
    factory { OrdersRepository(get()) }
    factory { BuyAgain(get()) }
    factory<InvoiceRepository> { InvoiceRepositoryImpl(sd.a_2.b(this)) }
    factory { PaymentGatewayRepository(get()) }
    // Parameters are destructured by position, so callers must pass the order number before the
    // invoice number.
    viewModel { (orderNumber: String, invoiceNumber: String) ->
        InvoiceViewModel(orderNumber, invoiceNumber, get(), get())
    }
}

/**
 * The modules are private, so this list is the only way other code reaches them.
 */
val modules = listOf(
    addressInput,
    cart,
    delivery,
    orders,
    store,
)
