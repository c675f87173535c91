/*
 * Builds an OrderRefreshUseCase whose dataSource is the OrderRepository from the Koin scope;
 * invoke forwards to createOrdersSource, so its dependencies are set up in that one method alone.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderRefreshUseCase
import app.checkout.OrderRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrderRefreshUseCaseFactory : Callback2<Scope, a_2, OrderRefreshUseCase?> {
  override fun invoke(scope: Scope, params: a_2): OrderRefreshUseCase =
      createOrdersSource(
         scope,
         params,
      )

  /**
   * The factory definition for [OrderRefreshUseCase]
   */
  public fun createOrdersSource(scope: Scope, params: a_2): OrderRefreshUseCase =
      OrderRefreshUseCase(dataSource = scope.get<OrderRepository>())
}
