/*
 * Builds the navigation action that opens the gallery, carrying the image strings and the position
 * to start at.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.R

class ProductDetailDirections {

    private data class OpenGallery(
        val galleryContent: Array<String>,
        val targetPosition: Int
    ) : NavDirections {
        override val actionId: Int = R.id.openGallery

        /**
         * A new Bundle is built on every read of arguments.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putStringArray("galleryContent", galleryContent)
                bundle.putInt("targetPosition", targetPosition)
                return bundle
            }
    }

    companion object {
        /**
         * The only way to get an OpenGallery from outside, since the class is private.
         */
        fun openGallery(galleryContent: Array<String>, targetPosition: Int): NavDirections {
            return OpenGallery(galleryContent, targetPosition)
        }
    }
}
