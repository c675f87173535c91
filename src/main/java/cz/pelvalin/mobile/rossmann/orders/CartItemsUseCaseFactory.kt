/*
 * Koin definition that builds a CartItemsUseCase around the GetCurrentCartUseCase resolved from
 * the container.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartItemsUseCase
import app.checkout.GetCurrentCartUseCase
import org.koin.core.definition.Definition

val cartItemsUseCaseFactory: Definition<CartItemsUseCase> = {
    CartItemsUseCase(
        get<GetCurrentCartUseCase>()
    )
}
