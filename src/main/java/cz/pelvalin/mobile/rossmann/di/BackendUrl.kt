package cz.pelvalin.mobile.rossmann.di

import java.net.URI

/**
 * The base URL the clients use. When the system property `backend.url` is set (for example
 * `http://127.0.0.1:8080/`), its scheme, host and port replace those of [url] and the path is
 * kept; otherwise [url] is returned unchanged.
 */
fun backendUrl(url: String): String {
    val backend = System.getProperty("backend.url")?.takeIf { it.isNotBlank() } ?: return url
    val target = URI(backend)
    val source = URI(url)
    return URI(target.scheme, null, target.host, target.port, source.rawPath.ifEmpty { "/" }, null, null).toString()
}
