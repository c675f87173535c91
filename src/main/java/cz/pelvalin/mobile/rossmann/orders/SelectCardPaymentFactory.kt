/*
 * Builds a SelectCardPayment from two scope lookups, CartRepository first and then
 * GetCurrentCartUseCase, since named arguments are evaluated in the order written. invoke forwards
 * to createSelectCardPayment, and a missing definition for either lookup makes Koin throw before
 * construction.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import app.checkout.GetCurrentCartUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.SelectCardPayment
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object SelectCardPaymentFactory : Callback2<Scope, a_2, SelectCardPayment?> {
  override fun invoke(scope: Scope, params: a_2): SelectCardPayment =
      createSelectCardPayment(
         scope,
         params,
      )

  /**
   * The factory definition for [SelectCardPayment]
   */
  public fun createSelectCardPayment(scope: Scope, params: a_2): SelectCardPayment =
      SelectCardPayment(
    cartRepository = scope.get<CartRepository>(),
    getCurrentCartUseCase = scope.get<GetCurrentCartUseCase>(),
  )
}
