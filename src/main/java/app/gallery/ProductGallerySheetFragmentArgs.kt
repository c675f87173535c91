/*
 * Carries the product gallery sheet's navigation arguments: the image URL array and the position
 * to show first. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException on a
 * missing or null array or a missing position. equals and hashCode compare the array by content.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductGallerySheetFragmentArgs(
    val galleryContent: Array<String>,
    val targetPosition: Int,
): NavArgs{

    /**
     * The data class default would compare arrays by identity, so two args holding equal URLs
     * would not be equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ProductGallerySheetFragmentArgs && galleryContent.contentEquals(other.galleryContent) &&
            targetPosition == other.targetPosition

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun hashCode(): kotlin.Int {
        var result = galleryContent.contentHashCode()
        // For example, a content hash of 10 and position 2 give 31 * 10 + 2 = 312.
        result = 31 * result + targetPosition
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductGallerySheetFragmentArgs {
            bundle.classLoader = ProductGallerySheetFragmentArgs::class.java.classLoader
            // galleryContent is checked before targetPosition, so a bundle missing both reports
            // galleryContent.
            if (bundle.containsKey("galleryContent")) {
                val galleryContent: Array<String>?
                galleryContent = bundle.getStringArray("galleryContent")
                if (galleryContent == null) {
                    throw IllegalArgumentException("Argument \"galleryContent\" is marked as non-null but was passed a null value.")
                }
                val targetPosition: Int
                if (bundle.containsKey("targetPosition")) {
                    targetPosition = bundle.getInt("targetPosition")
                    return ProductGallerySheetFragmentArgs(galleryContent, targetPosition)
                } else {
                    throw IllegalArgumentException("Required argument \"targetPosition\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"galleryContent\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
