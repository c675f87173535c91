/*
 * Builds an AbandonCart for a Koin scope by resolving its CartRepository and CartItemsUseCase from
 * that scope; invoke simply forwards to createAbandonCart, so both entry points give the same kind
 * of result.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartItemsUseCase
import app.checkout.CartRepository
import cz.pelvalin.mobile.rossmann.orders.domain.AbandonCart
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object AbandonCartFactory : Callback2<Scope, a_2, AbandonCart?> {
  override fun invoke(scope: Scope, params: a_2): AbandonCart = createAbandonCart(
     scope,
     params,
  )

  /**
   * The factory definition for [AbandonCart]
   */
  public fun createAbandonCart(scope: Scope, params: a_2): AbandonCart = AbandonCart(
    cartRepository = scope.get<CartRepository>(),
    cartItemsUseCase = scope.get<CartItemsUseCase>(),
  )
}
