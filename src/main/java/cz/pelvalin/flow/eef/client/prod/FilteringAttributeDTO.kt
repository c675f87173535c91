/*
 * Sealed base for filtering attributes, decoded through FilteringAttributeDeserializer; it
 * declares the shared fields and derives optional boundaries from the two captions.
 */
package cz.pelvalin.flow.eef.client.prod

import kotlinx.serialization.Serializable

@Serializable(with = FilteringAttributeDeserializer::class)
sealed class FilteringAttributeDTO {
    abstract val definition: ProdAttrDefinitionDTO?
    abstract val name: String?
    abstract val overrun: Boolean?
    protected abstract val nameMin: String?
    protected abstract val nameMax: String?

    // Null when neither the lower nor the upper caption is set
    val boundaries: Boundaries? by lazy {
        // One caption is enough: nameMin "0" with nameMax null yields Boundaries("0", null); lazy
        // computes this once, on first read.
        if (nameMin != null || nameMax != null) {
            Boundaries(nameMin, nameMax)
        } else {
            null
        }
    }

    @Serializable
    data class Boundaries(
        val nameMin: String? = null,
        val nameMax: String? = null,
    )
}
