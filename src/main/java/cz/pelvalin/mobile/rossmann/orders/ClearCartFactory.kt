/*
 * Produces a ClearCart wired to the scope's CartRepository; invoke narrows the nullable result
 * type of Callback2 to non-null, since createClearCart always ends in a constructor call.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.orders.domain.ClearCart
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object ClearCartFactory : Callback2<Scope, a_2, ClearCart?> {
  override fun invoke(scope: Scope, params: a_2): ClearCart = createClearCart(
     scope,
     params,
  )

  /**
   * The factory definition for [ClearCart]
   */
  public fun createClearCart(scope: Scope, params: a_2): ClearCart =
      ClearCart(cartRepository = scope.get<CartRepository>())
}
