/*
 * Builds an ObserveCartSelectedDelivery from the scope's CartFlowUseCase; invoke forwards to
 * createObserveCartSelectedDelivery. Its result type matches what ObserveSelectedDeliveryFactory
 * requests from the scope as its observeCartSelectedDelivery argument.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartFlowUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveCartSelectedDelivery
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ObserveCartSelectedDeliveryFactory : Callback2<Scope, a_2, ObserveCartSelectedDelivery?> {
  override fun invoke(scope: Scope, params: a_2): ObserveCartSelectedDelivery =
      createObserveCartSelectedDelivery(
         scope,
         params,
      )

  /**
   * The factory definition for [ObserveCartSelectedDelivery]
   */
  public fun createObserveCartSelectedDelivery(scope: Scope, params: a_2):
      ObserveCartSelectedDelivery = ObserveCartSelectedDelivery(
    cartFlowUseCase = scope.get<CartFlowUseCase>(),
  )
}
