/*
 * Builds a ResultListUseCase from the OrderRepository found in the Koin scope; invoke forwards to
 * createOrdersObserver, which resolves the repository anew and constructs a new use case on every
 * call.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderRepository
import app.checkout.ResultListUseCase
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ResultListUseCaseFactory : Callback2<Scope, a_2, ResultListUseCase?> {
  override fun invoke(scope: Scope, params: a_2): ResultListUseCase =
      createOrdersObserver(
         scope,
         params,
      )

  /**
   * The factory definition for [ResultListUseCase]
   */
  public fun createOrdersObserver(scope: Scope, params: a_2): ResultListUseCase =
      ResultListUseCase(orderRepository = scope.get<OrderRepository>())
}
