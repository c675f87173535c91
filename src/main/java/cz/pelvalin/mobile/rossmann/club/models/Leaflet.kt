package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

/**
 * Every field defaults to null, so a Leaflet can be built empty; validFrom and validTo are read as
 * Instant.
 */
data class Leaflet(
	@SerializedName("action")
	val action: UrlDTO? = null,
	@SerializedName("banner")
	val banner: Picture? = null,
	@SerializedName("validFrom")
	val validFrom: Instant? = null,
	@SerializedName("validTo")
	val validTo: Instant? = null,
	@SerializedName("title")
	val title: String? = null,
	@SerializedName("publitasUrl")
	val publitasUrl: UrlDTO? = null,
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("mobileBackgroundImage")
	val mobileBackgroundImage: UrlDTO? = null
)
