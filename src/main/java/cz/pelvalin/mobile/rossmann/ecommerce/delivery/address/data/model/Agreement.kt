/*
 * Serializable consent entry; when a field is absent, granted decodes as false and object as null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Agreement(
	val granted: Boolean = false,
	@SerialName("object") val `object`: String? = null
)
