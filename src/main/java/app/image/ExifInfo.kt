/*
 * Holds orientation read from EXIF: a mirror flag and a rotation in degrees. EMPTY means unflipped
 * and unrotated.
 */
package app.image

class ExifInfo(
    val flipped: Boolean,
    val rotation: Int
) {
    companion object {
        @JvmField
        val EMPTY: ExifInfo = ExifInfo(false, 0)
    }
}
