/*
 * Value object that pairs a KClass, a Java Type and an optional KType; equality and hashCode both
 * use all three parts.
 */
package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TypeInfo) {
            return false
        }

        if (type != other.type) {
            return false
        }

        if (reifiedType != other.reifiedType) {
            return false
        }

        return kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        // For example, part hashes 1 and 2 with a null kotlinType give (31 × 1 + 2) × 31 + 0 =
        // 1023.
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
    }
}
