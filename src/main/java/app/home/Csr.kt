/*
 * Link target with a required image URL and optional title.
 */
package app.home

data class Csr(override val imageUrl: String, val title: String?) : LinkTarget
