/*
 * Link target with id, type string, optional title and image URL.
 */
package app.home

data class Module(val id: String, val title: String?, val type: String, override val imageUrl: String?) : LinkTarget
