/*
 * Holds a user's saved stores, services and string parameters as a serializable value. Equality,
 * hashing and text form cover all three nullable fields, so two instances with equal lists and
 * maps count as equal.
 */
package cz.pelvalin.mobile.rossmann.shopapi.user

import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import kotlinx.serialization.Serializable
import producer.ProductInfoDTO

@Serializable
class UserPreferencesDTO(
    val stores: List<StoreInfoDTO>? = null,
    val services: List<ProductInfoDTO>? = null,
    val parameters: Map<String, String>? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPreferencesDTO) return false

        // Lists and maps compare by content, and two nulls are equal, so an instance with every
        // field null equals any other such instance.
        if (stores != other.stores) return false
        if (services != other.services) return false
        if (parameters != other.parameters) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes fold in the same order as the fields with factor 31, and a null field adds 0, so
        // all-null gives 0.
        var result = stores?.hashCode() ?: 0
        result = 31 * result + (services?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserPreferencesDTO(stores=$stores, services=$services, parameters=$parameters)"
    }
}
