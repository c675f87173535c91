/*
 * Builds an OrderFlowUseCase on top of the scope's OrderRepository, which is the type
 * OrdersRepositoryFactory produces; invoke passes its scope and params straight to
 * createOrdersWrapper.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderFlowUseCase
import app.checkout.OrderRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object OrderFlowUseCaseFactory : Callback2<Scope, a_2, OrderFlowUseCase?> {
  override fun invoke(scope: Scope, params: a_2): OrderFlowUseCase = createOrdersWrapper(
     scope,
     params,
  )

  /**
   * The factory definition for [OrderFlowUseCase]
   */
  public fun createOrdersWrapper(scope: Scope, params: a_2): OrderFlowUseCase =
      OrderFlowUseCase(orderRepository = scope.get<OrderRepository>())
}
