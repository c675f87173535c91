/*
 * Helpers for checking an instance against a KClass and for building a TypeInfo, whose factory
 * takes the Java Type first.
 */
package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

infix fun Any.isInstanceOf(type: KClass<*>): Boolean {
    return type.java.isInstance(this)
}

fun typeInfo(reifiedType: Type, kClass: KClass<*>, kType: KType?): TypeInfo {
    return TypeInfo(kClass, reifiedType, kType)
}
