package app.dto

import kotlinx.serialization.Serializable

/* ------------------------------------------------------------------
 *  GPS coordinates
 * ------------------------------------------------------------------ */
@Serializable
data class GpsCoordsDTO(
    val latitude: Double? = null,
    val longitude: Double? = null,
)
