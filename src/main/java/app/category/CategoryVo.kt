/*
 * Immutable category value with ids, a name and a selection flag.
 */
package app.category

data class CategoryVo(
    val id: String,
    val erpId: String,
    val name: String,
    val isSelected: Boolean
)
