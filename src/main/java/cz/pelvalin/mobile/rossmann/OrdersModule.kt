package cz.pelvalin.mobile.rossmann

import app.invoice.InvoiceFileCache
import app.order.mapper.FileStorage
import cz.pelvalin.mobile.rossmann.ecommerce.orders.domain.BuyAgain
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrderDetailViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.OrdersViewModel
import cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation.InvoiceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The order history, order detail and invoice screens' definitions (OrdersDefinition registers
 * them together with the checkout's view models) and the invoice file cache the order repository
 * keeps the invoices in.
 */
val ordersScreens: Module = module {
    factory<BuyAgain>(definition = BuyAgainDefinition.definition)
    factory<OrdersViewModel>(definition = OrdersViewModelDefinition.definition)
    factory<OrderDetailViewModel>(definition = OrderDetailViewModelDefinition.definition)
    factory<InvoiceViewModel>(definition = InvoiceViewModelDefinition.definition)
    factory<FileStorage> { InvoiceFileCache(androidContext(), get()) }
}
