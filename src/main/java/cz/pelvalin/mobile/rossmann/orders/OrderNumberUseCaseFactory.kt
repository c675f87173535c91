/*
 * Supplies an OrderNumberUseCase backed by the OrderRepository from the Koin scope; invoke
 * delegates to createOrdersCanceller and, although Callback2's type argument is nullable, never
 * returns null.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderNumberUseCase
import app.checkout.OrderRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrderNumberUseCaseFactory : Callback2<Scope, a_2, OrderNumberUseCase?> {
  override fun invoke(scope: Scope, params: a_2): OrderNumberUseCase = createOrdersCanceller(
     scope,
     params,
  )

  /**
   * The factory definition for [OrderNumberUseCase]
   */
  public fun createOrdersCanceller(scope: Scope, params: a_2): OrderNumberUseCase =
      OrderNumberUseCase(orderRepository = scope.get<OrderRepository>())
}
