/*
 * Builds a ConditionalCartSync whose dataSource is the CartRepository from the Koin scope; invoke
 * forwards its arguments unchanged to createCartBuffer, which does the lookup each time it is
 * called.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import app.checkout.ConditionalCartSync
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ConditionalCartSyncFactory : Callback2<Scope, a_2,
    ConditionalCartSync?> {
  override fun invoke(scope: Scope, params: a_2): ConditionalCartSync = createCartBuffer(
     scope,
     params,
  )

  /**
   * The factory definition for [ConditionalCartSync]
   */
  public fun createCartBuffer(scope: Scope, params: a_2): ConditionalCartSync =
      ConditionalCartSync(dataSource = scope.get<CartRepository>())
}
