/*
 * Link target with required target URL, optional title and image.
 */
package app.home

data class ExternalLink(val targetUrl: String, val title: String?, override val imageUrl: String?) : LinkTarget
