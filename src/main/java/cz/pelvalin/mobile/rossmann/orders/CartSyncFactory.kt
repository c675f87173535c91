/*
 * Creates a CartSync backed by the CartRepository resolved from the Koin scope; invoke and
 * createCartOperation return the same kind of object, one new instance per call.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import app.checkout.CartSync
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object CartSyncFactory : Callback2<Scope, a_2, CartSync?> {
  override fun invoke(scope: Scope, params: a_2): CartSync = createCartOperation(
     scope,
     params,
  )

  /**
   * The factory definition for [CartSync]
   */
  public fun createCartOperation(scope: Scope, params: a_2): CartSync =
      CartSync(dataSource = scope.get<CartRepository>())
}
