/*
 * Holds the array of tracking URLs for the track packages dialog and reads it back from a Bundle.
 */
package app.orderdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrackPackagesDialogArgs(
    val trackUrls: Array<String>,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TrackPackagesDialogArgs

        // Arrays compare by identity, so equality and hashCode use element-wise content instead.
        // Two arrays holding the same URLs in the same order are equal.
        if (!trackUrls.contentEquals(other.trackUrls)) return false

        return true
    }
    override fun hashCode(): Int {
        return trackUrls.contentHashCode()
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackPackagesDialogArgs {
            bundle.setClassLoader(TrackPackagesDialogArgs::class.java.classLoader)
            val __trackUrls: Array<String?>?
            if (bundle.containsKey("trackUrls")) {
                __trackUrls = bundle.getStringArray("trackUrls")
                // A missing key and a key holding null both throw; an empty array is accepted.
                if (__trackUrls == null) {
                    throw IllegalArgumentException("Argument \"trackUrls\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"trackUrls\" is missing and does not have an android:defaultValue")
            }
            return TrackPackagesDialogArgs(__trackUrls as Array<String>)
        }
    }
}
