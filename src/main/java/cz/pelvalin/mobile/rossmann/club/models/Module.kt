/*
 * Holds one promotional module read by Gson: its id, title and type string, optional large and
 * small banner pictures, and an optional validity window.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

data class Module(
        @SerializedName("banner") val banner: Picture?,
        @SerializedName("bannerSmall") val bannerSmall: Picture?,
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("type") val type: String,
        @SerializedName("validFrom") val validFrom: Instant?,
        @SerializedName("validTo") val validTo: Instant?
) {
    /**
     * The empty companion object gives a receiver for extensions declared on Module itself.
     */
    companion object
}
