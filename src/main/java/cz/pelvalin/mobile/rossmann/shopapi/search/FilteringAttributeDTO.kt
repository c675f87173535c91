/*
 * Defines the sealed base shared by the BOOL, ENUM and INT filter attribute classes, encoded and
 * decoded through FilteringAttributeSerializer instead of a generated serializer.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

import qi.c_2
import serializers.FilteringAttributeSerializer

@c_2
@Serializable(with = FilteringAttributeSerializer::class)
sealed class FilteringAttributeDTO {

    abstract val definition: FilterDefinitionDTO
    abstract val name: String
    abstract val nameMin: String?
    abstract val nameMax: String?
    abstract val overrun: Boolean?
}
