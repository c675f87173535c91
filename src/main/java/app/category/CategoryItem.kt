/*
 * Immutable category entry carrying its level and its selection, expansion, parent and highlight
 * flags.
 */
package app.category

data class CategoryItem(
    val id: String,
    val erpId: String,
    val name: String,
    val level: Int,
    val isSelected: Boolean,
    val isExpanded: Boolean,
    val isParentNode: Boolean,
    val isHighlighted: Boolean
)
