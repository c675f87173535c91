/*
 * Assembles an OrdersRepository from three scope lookups (OrderApi, FileStorage and StringStore,
 * in that order) and the dispatcher from DispatcherProvider.provideIO(). It exposes the result as
 * OrderRepository, the type the other order factories here request. OrderApi matches what
 * RossmannOrdersApiImplFactory produces; invoke forwards to createOrdersRepository.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderRepository
import app.coroutines.DispatcherProvider
import app.order.mapper.FileStorage
import app.order.mapper.OrderApi
import app.order.mapper.StringStore
import cz.pelvalin.mobile.rossmann.orders.data.OrdersRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrdersRepositoryFactory : Callback2<Scope, a_2, OrderRepository?> {
  override fun invoke(scope: Scope, params: a_2): OrderRepository = createOrdersRepository(
     scope,
     params,
  )

  /**
   * The factory definition for [OrdersRepository]
   */
  public fun createOrdersRepository(scope: Scope, params: a_2): OrderRepository =
      OrdersRepository(
    api = scope.get<OrderApi>(),
    fileStorage = scope.get<FileStorage>(),
    stringStore = scope.get<StringStore>(),
    dispatcher = DispatcherProvider.provideIO(),
  )
}
