/*
 * Common shape of a filter attribute whose selectable values carry type T.
 */
package filter

sealed interface Attribute<out T> {
    val title: String
    val name: String
    val nameMin: String?
    val nameMax: String?
    val values: List<FilterValue<T>>
    val isComplete: Boolean
}
