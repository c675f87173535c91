/*
 * Caches a name per KClass: a read checks the map first, and a miss computes the name and stores
 * it for later reads.
 */
package app.typenames

import kotlin.reflect.KClass
import xq.b_2

private val nameCache: MutableMap<KClass<*>, String> = b_2.a.f()

val KClass<*>.typeNameOf: String
    get() = nameCache[this] ?: computeTypeName()

fun KClass<*>.computeTypeName(): String {
    val name = b_2.a.d(this)
    nameCache[this] = name
    return name
}
