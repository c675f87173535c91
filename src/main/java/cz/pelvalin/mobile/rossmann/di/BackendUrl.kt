package cz.pelvalin.mobile.rossmann.di

import java.net.URI

/**
 * The given base URL, or, when the system property "backend.url" is set, the same path on that
 * backend: its scheme, host and port replace the URL's own.
 */
fun backendUrl(url: String): String {
    val backend = System.getProperty("backend.url")?.takeIf { it.isNotBlank() }?.let(::URI) ?: return url
    val own = URI(url)
    return URI(backend.scheme, own.rawUserInfo, backend.host, backend.port, own.rawPath, own.rawQuery, own.rawFragment).toString()
}
