/*
 * Wraps an identifier-type code string that is serialized as that bare string, and decoding
 * accepts any code.
 */
package entity

import kotlinx.serialization.Serializable

@Serializable(with = OtherIdType.OtherIdTypeSerializer::class)
data class OtherIdType(override val code: String) : CodeHolder<String> {

    /**
     * These predefined codes are private, so code outside the class builds OtherIdType values from
     * strings directly.
     */
    companion object {

        private val objectIdType = OtherIdType("objectId")
        private val erpIdType = OtherIdType("erpId")
        private val secureIdType = OtherIdType("secureId")
        private val eanType = OtherIdType("EAN")
    }

    object OtherIdTypeSerializer : CodeSerializer<OtherIdType>() {

        override fun fromCode(code: String) = OtherIdType(code)
    }
}
