/*
 * Serializable attribute whose value list uses StringListSerializer and defaults to empty when
 * absent.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable
import serializers.StringListSerializer

@Serializable
internal data class AttributeDTO(
    val definition: DefinitionDTO,
    @Serializable(with = StringListSerializer::class)
    val value: List<String> = emptyList(),
)
