package filter2

/**
 * The price slider: the bounds the filter offers and the range currently chosen within them.
 */
data class PriceRange(val minBound: Int, val maxBound: Int, val currentMin: Int, val currentMax: Int) {
    /** The same bounds with [min]..[max] chosen. */
    fun withRange(min: Int, max: Int) = copy(currentMin = min, currentMax = max)
}
