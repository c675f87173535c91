package app.image2

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/** The result of a successful image load. */
class SuccessResult (
    /** The loaded [Drawable]. */
    val drawable: Drawable,
    /** Indicates whether [drawable] was sampled. */
    val sampled: Boolean,
    /** The [DataSource] that loaded the image. */
    val dataSource: DataSource
) : ImageResult() {

    /**
     * Hand-written value equality over all three fields, since this is not a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            sampled == other.sampled &&
            dataSource == other.dataSource
    }

    /**
     * Hashes the same fields in the same order that equals compares, with multiplier 31, so equal
     * results hash equally.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + sampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }

}
