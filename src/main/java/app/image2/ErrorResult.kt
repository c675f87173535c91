package app.image2

import coil.decode.DataSource
import coil.decode.e_2

/** The result of a failed image load. */
class ErrorResult (
    val request: e_2,
    /** A message describing the cause of the error. */
    val message: String?,
    /** The [DataSource] that attempted to load the image. */
    val dataSource: DataSource
) : ImageResult() {

    /**
     * Two results are equal when request, message and dataSource all match. Two null messages
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ErrorResult &&
            request == other.request &&
            message == other.message &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        // A null message adds 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

}
