/*
 * Rebuilds this navigation argument holder from a Bundle, and it requires a non-null "contents"
 * string, throwing IllegalArgumentException otherwise.
 */
package club.dradavia

import android.os.Bundle
import androidx.navigation.NavArgs

data class HandoverFragmentArgs(
    val contents: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HandoverFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its values with this
            // app's classes.
            bundle.classLoader = HandoverFragmentArgs::class.java.classLoader
            val contents : String?
            if (bundle.containsKey("contents")) {
                contents = bundle.getString("contents")
                // A key that is present but holds null is rejected just like a missing key.
                if (contents == null) {
                    throw IllegalArgumentException("Argument \"contents\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contents\" is missing and does not have an android:defaultValue")
            }
            return HandoverFragmentArgs(contents)
        }
    }
}
