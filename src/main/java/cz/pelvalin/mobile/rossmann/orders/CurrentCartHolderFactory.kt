/*
 * Koin definition that builds a CurrentCartHolder; resolution fails if GetCurrentCartUseCase is
 * not declared in the container.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CurrentCartHolder
import app.checkout.GetCurrentCartUseCase
import org.koin.core.definition.Definition

val currentCartHolderFactory: Definition<CurrentCartHolder> = {
    CurrentCartHolder(
        get<GetCurrentCartUseCase>()
    )
}
