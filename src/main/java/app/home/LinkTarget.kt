/*
 * Sealed homepage link kind whose implementations share one image URL property.
 */
package app.home

sealed interface LinkTarget {
    val imageUrl: String?
}
