/*
 * A sorting choice pairing a display title with its name.
 */
package filter

data class SortingOption(val title: String,
        val name: String)
