package app.util

// A list of items together with a flag telling whether it holds all of them
data class PartialList<T: Any>(val data: List<T> = listOf(), val isComplete: Boolean = true) {
    /**
     * Counts only the items held, not the full total when incomplete.
     */
    val size: Int
        get() = data.size
}
