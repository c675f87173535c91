/*
 * Builds a Router after parsing each base uri string with Uri.parse.
 */
package cz.pelvalin.mobile.rossmann.actions

import android.net.Uri

fun <T> createRouter(baseUris: List<String>, onPathNotFound: (Uri) -> T, mappings: Router.RouterBuilder<T>.() -> Unit): Router<T>
        = Router(baseUris.map { Uri.parse(it) }, mappings, onPathNotFound)
