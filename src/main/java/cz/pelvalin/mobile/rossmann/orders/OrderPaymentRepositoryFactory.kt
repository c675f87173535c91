/*
 * Creates an OrderPaymentRepository from the scope's OrderPaymentApi plus the dispatcher returned
 * by DispatcherProvider.provideIO(), which is obtained directly rather than through Koin. Both
 * methods return it typed as PaymentRedirectRepository, so callers see it only as that type;
 * invoke forwards to createOrderPaymentRepository.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.PaymentRedirectRepository
import app.coroutines.DispatcherProvider
import cz.pelvalin.mobile.rossmann.orders.data.OrderPaymentRepository
import functions.Callback2
import org.koin.core.scope.Scope
import payment.OrderPaymentApi
import rq.a_2

public object OrderPaymentRepositoryFactory : Callback2<Scope, a_2, PaymentRedirectRepository?> {
  override fun invoke(scope: Scope, params: a_2): PaymentRedirectRepository =
      createOrderPaymentRepository(
         scope,
         params,
      )

  /**
   * The factory definition for [OrderPaymentRepository]
   */
  public fun createOrderPaymentRepository(scope: Scope, params: a_2):
      PaymentRedirectRepository = OrderPaymentRepository(
    api = scope.get<OrderPaymentApi>(),
    dispatcher = DispatcherProvider.provideIO(),
  )
}
