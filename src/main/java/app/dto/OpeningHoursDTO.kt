package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mo.g_2
import mo.j_2

/**
 * Every field defaults to null so absent keys decode; dayOfWeekEnd and desc use other wire names.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.dto.OpeningHoursDTO")
data class OpeningHoursDTO(
    val dayOfWeek:Int? = null,
    @SerialName("dayOfWeek2")
    val dayOfWeekEnd:Int? = null,
    val exactDate: g_2? = null,
    val openFrom: j_2? = null,
    val openTo: j_2? = null,
    @SerialName("description")
    val desc: String? = null,
)
