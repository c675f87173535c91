/*
 * Carries the promotion id the detail screen needs. fromBundle reads it from the navigation Bundle
 * and throws IllegalArgumentException when the key is absent or its value is null.
 */
package promotion

import android.os.Bundle
import androidx.navigation.NavArgs

/** The carousel promotion detail's arguments (xml/navigation_main, carousel_promotion_detail). */
data class CarouselPromotionDetailFragmentArgs(val promotionId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CarouselPromotionDetailFragmentArgs =
            CarouselPromotionDetailFragmentArgs(bundle.getString("promotionId")
                ?: throw IllegalArgumentException("Required argument \"promotionId\" is missing and does not have an android:defaultValue"))
    }
}
