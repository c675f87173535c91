package cz.pelvalin.mobile.rossmann

import app.invoice.InvoiceFileCache
import app.order.mapper.FileStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The orders' and checkout's screens (OrdersDefinition) and the invoice file cache the order
 * repository keeps the invoices in.
 */
val ordersScreens: Module = module {
    OrdersDefinition.definition(this)
    factory<FileStorage> { InvoiceFileCache(androidContext(), get()) }
}
