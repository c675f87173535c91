/*
 * Creates an ObservePhysicalCartItemsCountChange whose observeCount is an
 * ObservePhysicalCartItemsCount resolved from the scope, the same type
 * ObservePhysicalCartItemsCountFactory produces. invoke forwards to
 * createObservePhysicalCartItemsCountChange with the same arguments and returns a new instance on
 * every call.
 */
package cz.pelvalin.mobile.rossmann.orders

import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCountChange
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ObservePhysicalCartItemsCountChangeFactory : Callback2<Scope, a_2,
    ObservePhysicalCartItemsCountChange?> {
  override fun invoke(scope: Scope, params: a_2): ObservePhysicalCartItemsCountChange =
      createObservePhysicalCartItemsCountChange(
         scope,
         params,
      )

  /**
   * The factory definition for [ObservePhysicalCartItemsCountChange]
   */
  public fun createObservePhysicalCartItemsCountChange(scope: Scope, params: a_2):
      ObservePhysicalCartItemsCountChange =
      ObservePhysicalCartItemsCountChange(observeCount = scope.get<ObservePhysicalCartItemsCount>())
}
