/*
 * Holds one phone number together with an item id and tags.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys are tolerated.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.dto.PhoneNumberDTO")
data class PhoneNumberDTO(
    val itemId:String? = null,
    val phone:String? = null,
    val tags:List<String>? = null,
)
