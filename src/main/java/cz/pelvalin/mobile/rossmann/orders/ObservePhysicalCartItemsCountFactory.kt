/*
 * Builds an ObservePhysicalCartItemsCount from an ObservePhysicalCartItems taken from the Koin
 * scope; its return type is the one ObservePhysicalCartItemsCountChangeFactory requests as
 * observeCount. invoke forwards to createObservePhysicalCartItemsCount, giving a new instance per
 * call.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ObservePhysicalCartItemsCountFactory : Callback2<Scope, a_2,
    ObservePhysicalCartItemsCount?> {
  override fun invoke(scope: Scope, params: a_2): ObservePhysicalCartItemsCount =
      createObservePhysicalCartItemsCount(
         scope,
         params,
      )

  /**
   * The factory definition for [ObservePhysicalCartItemsCount]
   */
  public fun createObservePhysicalCartItemsCount(scope: Scope, params: a_2):
      ObservePhysicalCartItemsCount = ObservePhysicalCartItemsCount(observeCartItems = scope.get<ObservePhysicalCartItems>())
}
