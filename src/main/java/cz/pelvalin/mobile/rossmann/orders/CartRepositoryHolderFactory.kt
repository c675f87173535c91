/*
 * Koin definition that wraps the container's CartRepository in a new CartRepositoryHolder each
 * time it is invoked.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import app.checkout.CartRepositoryHolder
import org.koin.core.definition.Definition

val cartRepositoryHolderFactory: Definition<CartRepositoryHolder> = {
    CartRepositoryHolder(
        get<CartRepository>()
    )
}
