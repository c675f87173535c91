/*
 * Produces an OrderRepositoryHolder that wraps the OrderRepository resolved from the given scope;
 * invoke forwards to createOrdersHandler, and whatever instance the scope hands back for
 * OrderRepository is the one held.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderRepository
import app.checkout.OrderRepositoryHolder
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrderRepositoryHolderFactory : Callback2<Scope, a_2,
    OrderRepositoryHolder?> {
  override fun invoke(scope: Scope, params: a_2): OrderRepositoryHolder =
      createOrdersHandler(
         scope,
         params,
      )

  /**
   * The factory definition for [OrderRepositoryHolder]
   */
  public fun createOrdersHandler(scope: Scope, params: a_2): OrderRepositoryHolder =
      OrderRepositoryHolder(orderRepository = scope.get<OrderRepository>())
}
