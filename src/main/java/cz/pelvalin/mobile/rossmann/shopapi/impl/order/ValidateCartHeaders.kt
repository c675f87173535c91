/*
 * A function object for a Ktor headers block that appends each given pair; a null list appends
 * nothing.
 */
package cz.pelvalin.mobile.rossmann.shopapi.impl.order

import io.ktor.http.HeadersBuilder

class ValidateCartHeaders(
    private val pairs: List<Pair<String, String>>?,
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.apply {
            pairs?.forEach { (key, value) -> append(key, value) }
        }
    }
}
