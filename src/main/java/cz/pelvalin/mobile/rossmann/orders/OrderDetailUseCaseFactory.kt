/*
 * Creates an OrderDetailUseCase that reads through the OrderRepository resolved from the Koin
 * scope; invoke forwards to createOrdersLoader, which performs a fresh lookup and constructor call
 * every time.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderDetailUseCase
import app.checkout.OrderRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrderDetailUseCaseFactory : Callback2<Scope, a_2, OrderDetailUseCase?> {
  override fun invoke(scope: Scope, params: a_2): OrderDetailUseCase = createOrdersLoader(
     scope,
     params,
  )

  /**
   * The factory definition for [OrderDetailUseCase]
   */
  public fun createOrdersLoader(scope: Scope, params: a_2): OrderDetailUseCase =
      OrderDetailUseCase(orderRepository = scope.get<OrderRepository>())
}
