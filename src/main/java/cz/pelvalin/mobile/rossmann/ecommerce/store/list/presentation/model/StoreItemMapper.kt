/*
 * Maps a StoreInfo to the data for one row of the store list, shaped by store type; any type other
 * than PICKUP or SHOP gives null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.model

import cz.pelvalin.mobile.rossmann.store.model.StoreType
import ecommerce.R
import store.StoreItem
import store3.StoreInfo

fun StoreInfo.toStoreItemVo(): StoreItem? {
    return when (type) {
        StoreType.PICKUP -> {
            // Pickup points never show the available label; the availability description appears
            // only when availabilityStatus is false.
            StoreItem(
                id = id,
                title = title,
                address = titleAlt,
                availableLabel = null,
                unavailableLabel = { availabilityDescription?.takeUnless { availabilityStatus } },
                distanceWithUnit = this.formatDistance()
            )
        }
        StoreType.SHOP -> {
            // A shop counts as available only when missingProductsCount is exactly 0. A count of 3
            // gives the plural text with 3 filled in, while a null or negative count gives neither
            // label.
            StoreItem(
                id = id,
                title = formatCityStreet(),
                address = null,
                availableLabel = R.string.product_detail_available.takeIf { missingProductsCount == 0 },
                unavailableLabel = { context ->
                    missingProductsCount?.takeIf { it > 0 }?.let { count ->
                        context.resources.getQuantityString(R.plurals.availability_missing_items, count, count)
                    }
                },
                distanceWithUnit = this.formatDistance()
            )
        }
        else -> null
    }
}
