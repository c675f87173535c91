/*
 * Supplies a CartFlagsUpdater whose dataSource is the scope's CartRepository; invoke delegates to
 * createCartHandler, and a missing CartRepository definition makes Koin's get throw instead of
 * returning null.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartFlagsUpdater
import app.checkout.CartRepository
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object CartFlagsUpdaterFactory : Callback2<Scope, a_2, CartFlagsUpdater?> {
  override fun invoke(scope: Scope, params: a_2): CartFlagsUpdater = createCartHandler(
     scope,
     params,
  )

  /**
   * The factory definition for [CartFlagsUpdater]
   */
  public fun createCartHandler(scope: Scope, params: a_2): CartFlagsUpdater =
      CartFlagsUpdater(dataSource = scope.get<CartRepository>())
}
