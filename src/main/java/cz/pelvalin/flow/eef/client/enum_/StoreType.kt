/*
 * Store kinds, each carrying private flags for warehouse and pickup roles.
 */
package cz.pelvalin.flow.eef.client.enum_

enum class StoreType(private val isWarehouse: Boolean, private val isPickup: Boolean) {
    SHOP(true, true), DEPOT(true, false), ESHOP(false, false), PICKUP(false, true),
}
