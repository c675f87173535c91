/*
 * Maps CodeHolder wrappers to and from their bare string code. Subclasses supply only fromCode,
 * which rebuilds a wrapper from the decoded text.
 */
package entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Generic class for serializing simple value classes
 */

abstract class CodeSerializer<T : CodeHolder<out String>> : KSerializer<T> {

    /**
     * Reusing the String descriptor makes formats write the wrapper as a plain string rather than
     * as an object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): T {
        return fromCode(decoder.decodeInline(descriptor).decodeString())
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeInline(descriptor).encodeString(value.code)
    }

    abstract fun fromCode(code: String): T
}
