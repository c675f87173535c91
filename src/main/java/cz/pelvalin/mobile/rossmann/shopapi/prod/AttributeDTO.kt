/*
 * Pairs a required definition with its values for kotlinx serialization.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable
import serializers.StringListSerializer

@Serializable
data class AttributeDTO(
    val definition: DefinitionDTO,
    @Serializable(with = StringListSerializer::class)
    val value: List<String> = emptyList(),
)
