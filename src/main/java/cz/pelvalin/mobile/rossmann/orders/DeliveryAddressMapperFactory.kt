/*
 * Koin definition that creates a DeliveryAddressMapper without resolving anything from the
 * container.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.order.mapper.DeliveryAddressMapper
import org.koin.core.definition.Definition

val deliveryAddressMapperFactory: Definition<DeliveryAddressMapper> = {
    DeliveryAddressMapper()
}
