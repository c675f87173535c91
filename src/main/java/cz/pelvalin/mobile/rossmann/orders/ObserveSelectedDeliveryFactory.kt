/*
 * Combines two sources into an ObserveSelectedDelivery: the cart-side ObserveCartSelectedDelivery,
 * which is the type ObserveCartSelectedDeliveryFactory builds, and the user-side
 * ObserveUserSelectedDelivery from the user domain. invoke forwards to
 * createObserveSelectedDelivery, which resolves both from the same scope, cart first, since named
 * arguments are evaluated in written order; a missing definition for either makes Koin throw.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.ObserveCartSelectedDelivery
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveSelectedDelivery
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ObserveSelectedDeliveryFactory : Callback2<Scope, a_2,
    ObserveSelectedDelivery?> {
  override fun invoke(scope: Scope, params: a_2): ObserveSelectedDelivery =
      createObserveSelectedDelivery(
         scope,
         params,
      )

  /**
   * The factory definition for [ObserveSelectedDelivery]
   */
  public fun createObserveSelectedDelivery(scope: Scope, params: a_2):
      ObserveSelectedDelivery = ObserveSelectedDelivery(
    observeCartSelectedDelivery = scope.get<ObserveCartSelectedDelivery>(),
    observeUserSelectedDelivery = scope.get<ObserveUserSelectedDelivery>(),
  )
}
