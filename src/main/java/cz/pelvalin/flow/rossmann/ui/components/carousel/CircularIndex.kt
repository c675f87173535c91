/*
 * Maps a huge pager position back to a real item index, starting mid-range so scrolling works in
 * both directions.
 */
package cz.pelvalin.flow.rossmann.ui.components.carousel

interface CircularIndex {
    val initialIndex: Int
    fun wrapIndex(index: Int, size: Int): Int
    fun upperBound(index: Int): Int

    object InfiniteIndex : CircularIndex {
        override val initialIndex: Int = Int.MAX_VALUE / 2 - 100
        override fun wrapIndex(index: Int, size: Int): Int {
            val remainder = (index - initialIndex) % size
            // Kotlin % keeps the dividend's sign: index initialIndex - 1 with size 3 gives -1,
            // shifted to 2.
            return if (remainder < 0) remainder + size else remainder
        }

        override fun upperBound(index: Int): Int = Int.MAX_VALUE
    }
}
