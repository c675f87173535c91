/*
 * Builds a CancelOrder from the OrderRepository found in the given Koin scope; invoke forwards to
 * createCancelOrder and returns a fresh instance on each call, never null.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderRepository
import cz.pelvalin.mobile.rossmann.orders.domain.CancelOrder
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object CancelOrderFactory : Callback2<Scope, a_2, CancelOrder?> {
  override fun invoke(scope: Scope, params: a_2): CancelOrder = createCancelOrder(
     scope,
     params,
  )

  /**
   * The factory definition for [CancelOrder]
   */
  public fun createCancelOrder(scope: Scope, params: a_2): CancelOrder =
      CancelOrder(orderRepository = scope.get<OrderRepository>())
}
