@file:JvmName("UrlDTOKt")

package cz.pelvalin.mobile.rossmann.club.models

import gb.i_2
import gb.j_2
import gb.k_2
import java.lang.reflect.Type

// Accepts either a plain string or an object holding the url under "value"
internal val adapter = object : j_2<UrlDTO> {
    override fun a(json: k_2?, type: Type?, context: i_2?): UrlDTO? {
        // Null input yields null instead of throwing.
        if (json == null) return null
        return if (json.u()) {
            json.j()?.let { UrlDTO(it) }
        } else if (json.t()) {
            json.g().E("value")?.j()?.let { UrlDTO(it) }
        } else {
            null
        }
    }
}
