/*
 * Rebuilds the filter list screen's navigation arguments from a Bundle: fragmentArgs is required
 * and must be non-null, while showResultsCount falls back to true when its key is absent.
 */
package filter.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import java.io.Serializable

data class FilterListFragmentArgs(
    val fragmentArgs: FilterFragmentArgs,
    val showResultsCount: Boolean,
) : NavArgs {

    /**
     * The text uses the prefix FilterFragmentArgs rather than this class's name, so logged
     * instances show that prefix.
     */
    override fun toString(): String =
        "FilterFragmentArgs(fragmentArgs=" + fragmentArgs + ", showResultsCount=" + showResultsCount + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterListFragmentArgs {
            // Set first so that the stored fragmentArgs resolves against this app's class loader.
            bundle.classLoader = FilterListFragmentArgs::class.java.classLoader
            val fragmentArgs : FilterFragmentArgs?
            if (bundle.containsKey("fragmentArgs")) {
                if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                    fragmentArgs = bundle.get("fragmentArgs") as FilterFragmentArgs?
                } else {
                    throw UnsupportedOperationException(FilterFragmentArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (fragmentArgs == null) {
                    throw IllegalArgumentException("Argument \"fragmentArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fragmentArgs\" is missing and does not have an android:defaultValue")
            }
            val showResultsCount : Boolean
            if (bundle.containsKey("showResultsCount")) {
                showResultsCount = bundle.getBoolean("showResultsCount")
            } else {
                // Only a missing key means true; a present key is read as stored, so an explicit
                // false is kept.
                showResultsCount = true
            }
            return FilterListFragmentArgs(fragmentArgs, showResultsCount)
        }
    }
}
