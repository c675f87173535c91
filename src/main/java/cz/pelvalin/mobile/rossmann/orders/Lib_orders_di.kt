package cz.pelvalin.mobile.rossmann.orders

import api.OrderApiHolder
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
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin resolves each get() when an instance is created, not when the module loads, so definitions
 * may appear in any order; a type with no definition here fails at that first resolution.
 */
internal val ordersLib = module {
    // Single, so every consumer shares one CartStore and its state.
    single { CartStore(get()) }
    // A new use case is made on every injection, but the flow comes from the single
    // CartRepository, so all of them observe the same items.
    factory { ObservePhysicalCartItems(get<CartRepository>().physicalCartItems) }
    // Both flows come from the same CartRepository instance, so the items and the gift card count
    // describe one cart.
    factory { ObservePhysicalCartItemsCount(get<CartRepository>().physicalCartItems, get<CartRepository>().giftCardsCount) }
    factory { ObservePhysicalCartItemsCountChange(get<CartRepository>().physicalCartQtyDelta) }
    factory { CartItemsUseCase(get(), get()) }
    factory { CartItemLookup(get()) }
    factory { DeliveryAddressMapper(get()) }
    factory { CurrentCartHolder(get()) }
    factory { CartRepositoryHolder(get()) }
    factory { ProductEntryLookup(get()) }
    factory { CartFlowUseCase(get(), get(), get(), get()) }
    factory { CartConsistencyUseCase(get()) }
    factory { UserExistenceCheck(get()) }
    factory { CartFetcher(get()) }
    factory { IsCartCreated(get()) }
    factory { OrderListUseCase(get(), get(), get()) }
    factory { GetCurrentCartUseCase(get()) }
    factory { RefreshCartIfExists(get(), get(), get()) }
    // Single, so every factory below that reads cart flows from it shares one instance and sees
    // the same cart state.
    single { CartRepository(get()) }
    // Single, so every consumer shares one holder instance instead of each getting its own.
    single { OrderApiHolder(get()) }
    factory { AddItemToCart(get()) }
    factory { InsertProductsToCart(get(), get()) }
    factory { SetSelectedDeliveryFromLocalStorage(get(), get()) }
    factory { UpdateProductQuantity(get(), get()) }
    factory { EnsureCart(get(), get()) }
    factory { ObserveCartSelectedDelivery(get()) }
    factory { ObserveSelectedDelivery(get()) }
    factory { SelectCardPayment(get()) }
    factory { CartFlagsUpdater(get(), get()) }
    factory { GetCurrentOrderUseCase(get(), get()) }
    factory { ClearCart(get(), get(), get()) }
    factory { CartSync(get()) }
    factory { OrderRefreshUseCase(get(), get()) }
    // Six dependencies, each resolved by the parameter type at its position; reordering
    // constructor parameters of different types needs no change here.
    factory { ConditionalCartSync(get(), get(), get(), get(), get(), get()) }
    factory { AbandonCart(get(), get(), get(), get()) }
    factory { PaymentRedirectRepository(get()) }
    // Also resolvable as OrderApiService.
    factory { OrderApi(get()) }.bind(OrderApiService::class)
    // Single, unlike the order use cases around it, so all of them share one OrderRepository.
    single { OrderRepository(get()) }
    factory { OrderFlowUseCase(get(), get()) }
    factory { ResultListUseCase(get(), get(), get()) }
    factory { OrderRepositoryHolder(get()) }
    factory { OrderDetailUseCase(get(), get(), get(), get()) }
    factory { CancelOrder(get(), get()) }
    factory { OrderNumberUseCase(get(), get()) }
    factory { OrderNumberUpdater(get()) }
    factory { GooglePayEnabledUseCase(get()) }
    factory { FinishCartAndGetPaymentGateway(get(), get(), get(), get(), get()) }
    factory { SupplementCartAndGetPaymentGateway(get(), get(), get()) }
}
