/*
 * Koin definition, visible only inside this module, that builds an OrderNumberUpdater from the
 * container's OrderRepository.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.OrderNumberUpdater
import app.checkout.OrderRepository
import org.koin.core.definition.Definition

internal val orderNumberUpdaterFactory: Definition<OrderNumberUpdater> = {
    OrderNumberUpdater(
        get<OrderRepository>()
    )
}
