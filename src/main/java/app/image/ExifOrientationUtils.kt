/*
 * Decides whether EXIF orientation should be read for a given policy and MIME type, and answers
 * rotation questions about an ExifInfo.
 */
package app.image

import coil.decode.ExifOrientationPolicy

object ExifOrientationUtils {

    private val exifMimeTypes: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")

    fun shouldApplyExif(policy: ExifOrientationPolicy, mimeType: String?): Boolean {
        return when (policy) {
            ExifOrientationPolicy.IGNORE -> false
            ExifOrientationPolicy.RESPECT_ALL -> true
            // Under this policy only the listed formats qualify, so PNG or a null MIME type yields
            // false.
            ExifOrientationPolicy.RESPECT_PERFORMANCE -> {
                mimeType != null && exifMimeTypes.contains(mimeType)
            }
        }
    }

    fun hasRotation(exifInfo: ExifInfo): Boolean {
        // Zero and negative values both count as no rotation.
        return exifInfo.rotation > 0
    }

    fun swapsDimensions(exifInfo: ExifInfo): Boolean {
        // Only quarter turns swap width and height; a 180-degree turn keeps them.
        return exifInfo.rotation == 90 || exifInfo.rotation == 270
    }
}
