/*
 * Wraps a label-type code string that is serialized as the bare string, and any decoded code is
 * accepted.
 */
package entity

import kotlinx.serialization.Serializable

@Serializable(with = LabelType.LabelTypeSerializer::class)
data class LabelType(override val code: String) : CodeHolder<String> {

    object LabelTypeSerializer : CodeSerializer<LabelType>() {

        override fun fromCode(code: String) = LabelType(code)
    }
}
