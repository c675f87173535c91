/*
 * Koin definition that builds a CartItemLookup from the container's GetCurrentCartUseCase.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartItemLookup
import app.checkout.GetCurrentCartUseCase
import org.koin.core.definition.Definition

val cartItemLookupFactory: Definition<CartItemLookup> = {
    CartItemLookup(
        get<GetCurrentCartUseCase>()
    )
}
