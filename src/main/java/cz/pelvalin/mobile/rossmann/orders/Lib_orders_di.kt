/*
 * Registers the orders library's cart, delivery, payment and order classes with Koin so they can
 * be injected by type. Nearly every entry is a factory, so each resolution builds a fresh instance
 * whose constructor arguments are themselves resolved by type at that moment. The one single is
 * the OrdersRepository, which every resolution of OrderRepository shares. A few entries also pin
 * details by hand: a qualified first argument, an IO dispatcher, or an extra bound type.
 */
package cz.pelvalin.mobile.rossmann.orders

import api.OrderApiService
import app.checkout.CartConsistencyUseCase
import app.checkout.CartFetcher
import app.checkout.CartFlagsUpdater
import app.checkout.CartFlowUseCase
import app.checkout.CartItemLookup
import app.checkout.CartItemsUseCase
import app.checkout.CartRepository
import app.checkout.CartRepositoryHolder
import app.checkout.CartSync
import app.checkout.ConditionalCartSync
import app.checkout.CurrentCartHolder
import app.checkout.GetCurrentCartUseCase
import app.checkout.GetCurrentOrderUseCase
import app.checkout.GooglePayEnabledUseCase
import app.checkout.OrderDetailUseCase
import app.checkout.OrderFlowUseCase
import app.checkout.OrderListUseCase
import app.checkout.OrderNumberUpdater
import app.checkout.OrderNumberUseCase
import app.checkout.OrderRefreshUseCase
import app.checkout.OrderRepository
import app.checkout.OrderRepositoryHolder
import app.checkout.PaymentRedirectRepository
import app.checkout.ProductEntryLookup
import app.checkout.ResultListUseCase
import app.checkout.UserExistenceCheck
import app.order.mapper.CartStore
import app.order.mapper.DeliveryAddressMapper
import app.order.mapper.OrderApi
import cz.pelvalin.mobile.rossmann.orders.domain.AbandonCart
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import cz.pelvalin.mobile.rossmann.orders.domain.EnsureCart
import cz.pelvalin.mobile.rossmann.orders.domain.FinishCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.IsCartCreated
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveCartSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCountChange
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.RefreshCartIfExists
import cz.pelvalin.mobile.rossmann.orders.domain.SelectCardPayment
import cz.pelvalin.mobile.rossmann.orders.domain.SetSelectedDeliveryFromLocalStorage
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import app.checkout.RedirectUseCase
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.orders.data.OrderPaymentRepository
import cz.pelvalin.mobile.rossmann.orders.data.OrdersRepository
import cz.pelvalin.mobile.rossmann.orders.framework.RossmannOrdersApiImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Definitions are lazy, so their order here has no effect. A get() that matches no definition in
 * the running Koin context fails only when that class is first resolved, not when the module is
 * loaded.
 */
internal val ordersLibUseCases = module {
    // As a factory, each injection receives its own instance, so nothing held in one of these
    // objects is seen by another consumer.
    factory { ObservePhysicalCartItems(get()) }
    factory { ObservePhysicalCartItemsCount(get()) }
    factory { ObservePhysicalCartItemsCountChange(get()) }
    factory { CartItemsUseCase(get()) }
    factory { CartItemLookup(get()) }
    factory { DeliveryAddressMapper() }
    factory { CurrentCartHolder(get()) }
    factory { CartRepositoryHolder(get()) }
    factory { ProductEntryLookup(get()) }
    factory { CartFlowUseCase(get()) }
    factory { CartConsistencyUseCase(get()) }
    factory { UserExistenceCheck(get()) }
    factory { CartFetcher(get()) }
    factory { IsCartCreated(get()) }
    factory { OrderListUseCase(get()) }
    factory { GetCurrentCartUseCase(get()) }
    factory { RefreshCartIfExists(get(), get()) }
    // The first argument is looked up under the DOMAIN qualifier. That is a separate definition
    // from any unqualified one of the same type, so dropping named() would silently inject a
    // different object or fail. InsertProductsToCart and UpdateProductQuantity follow the same
    // pattern.
    factory { AddItemToCart(get(named(Scopes.DOMAIN)), get(), get(), get(), get()) }
    factory { InsertProductsToCart(get(named(Scopes.DOMAIN)), get(), get(), get()) }
    factory { SetSelectedDeliveryFromLocalStorage(get(), get()) }
    factory { UpdateProductQuantity(get(named(Scopes.DOMAIN)), get(), get()) }
    factory { EnsureCart(get(), get(), get()) }
    factory { ObserveCartSelectedDelivery(get()) }
    factory { ObserveSelectedDelivery(get(), get()) }
    factory { SelectCardPayment(get(), get()) }
    factory { CartFlagsUpdater(get()) }
    factory { GetCurrentOrderUseCase(get()) }
    factory { ClearCart(get()) }
    factory { CartSync(get()) }
    factory { OrderRefreshUseCase(get()) }
    factory { ConditionalCartSync(get()) }
    factory { AbandonCart(get(), get()) }
    // Registered under PaymentRedirectRepository only, so asking Koin for OrderPaymentRepository
    // itself will not resolve. Dispatchers.IO is passed directly rather than fetched from Koin, so
    // a test that wants another dispatcher has to override this definition.
    factory<PaymentRedirectRepository> { OrderPaymentRepository(get(), Dispatchers.IO) }
    factory { RedirectUseCase(get()) }
    // Also resolvable as OrderApiService.
    factory<OrderApi> { RossmannOrdersApiImpl(get()) }.bind(OrderApiService::class)
    // The single makes one OrdersRepository per Koin context, shared by every class that asks for
    // OrderRepository. The invoice provider and downloader are passed by name, so reordering the
    // constructor parameters does not swap them.
    single<OrderRepository> { OrdersRepository(get(), invoiceFileProvider = get(), invoiceFileDownloader = get(), dispatcher = Dispatchers.IO) }
    factory { OrderFlowUseCase(get()) }
    factory { ResultListUseCase(get()) }
    factory { OrderRepositoryHolder(get()) }
    factory { OrderDetailUseCase(get()) }
    factory { CancelOrder(get()) }
    factory { OrderNumberUseCase(get()) }
    factory { OrderNumberUpdater(get()) }
    factory { GooglePayEnabledUseCase(get()) }
    // Like the rest, both payment-gateway classes take their arguments by type. A new constructor
    // parameter needs a matching definition somewhere in the loaded modules, or resolving the
    // class throws.
    factory { FinishCartAndGetPaymentGateway(get(), get()) }
    factory { SupplementCartAndGetPaymentGateway(get(), get()) }
}
