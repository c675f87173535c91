package listeners

/** Told by SnapOnScrollListener when the snapped item changes and when a drag clears it. */
interface SnapPositionListener {
    fun onSnapPositionChanged(position: Int)

    fun onSnapPositionCleared()
}
