package filter.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import java.io.Serializable

/**
 * These are the navigation arguments for the filter detail screen, and all seven are required.
 */
data class FilterDetailFragmentArgs(
    val scopeId: String,
    val fragmentArgs: FilterFragmentArgs,
    val filterName: String,
    val filterTitle: String,
    val isEnum: Boolean,
    val grouped: Boolean,
    val showSearch: Boolean,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterDetailFragmentArgs {
            // The class loader is set so that fragmentArgs can be unmarshalled with this module's
            // classes.
            bundle.classLoader = FilterDetailFragmentArgs::class.java.classLoader
            // For String arguments, both a missing key and an explicit null throw
            // IllegalArgumentException.
            val __scopeId : String?
            if (bundle.containsKey("scopeId")) {
                __scopeId = bundle.getString("scopeId")
                if (__scopeId == null) {
                    throw IllegalArgumentException("Argument \"scopeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scopeId\" is missing and does not have an android:defaultValue")
            }
            val __fragmentArgs : FilterFragmentArgs?
            if (bundle.containsKey("fragmentArgs")) {
                // This checks the declared FilterFragmentArgs type, not the stored value. If the
                // type is neither Parcelable nor Serializable, it throws
                // UnsupportedOperationException before reading.
                if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                    __fragmentArgs = bundle.get("fragmentArgs") as FilterFragmentArgs?
                } else {
                    throw UnsupportedOperationException(FilterFragmentArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fragmentArgs == null) {
                    throw IllegalArgumentException("Argument \"fragmentArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fragmentArgs\" is missing and does not have an android:defaultValue")
            }
            val __filterName : String?
            if (bundle.containsKey("filterName")) {
                __filterName = bundle.getString("filterName")
                if (__filterName == null) {
                    throw IllegalArgumentException("Argument \"filterName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterName\" is missing and does not have an android:defaultValue")
            }
            val __filterTitle : String?
            if (bundle.containsKey("filterTitle")) {
                __filterTitle = bundle.getString("filterTitle")
                if (__filterTitle == null) {
                    throw IllegalArgumentException("Argument \"filterTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterTitle\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for a missing key, so containsKey is checked first.
            // Otherwise an absent flag would silently read as false instead of throwing.
            val __isEnum : Boolean
            if (bundle.containsKey("isEnum")) {
                __isEnum = bundle.getBoolean("isEnum")
            } else {
                throw IllegalArgumentException("Required argument \"isEnum\" is missing and does not have an android:defaultValue")
            }
            val __grouped : Boolean
            if (bundle.containsKey("grouped")) {
                __grouped = bundle.getBoolean("grouped")
            } else {
                throw IllegalArgumentException("Required argument \"grouped\" is missing and does not have an android:defaultValue")
            }
            val __showSearch : Boolean
            if (bundle.containsKey("showSearch")) {
                __showSearch = bundle.getBoolean("showSearch")
            } else {
                throw IllegalArgumentException("Required argument \"showSearch\" is missing and does not have an android:defaultValue")
            }
            // The argument order must match the constructor's parameter order.
            return FilterDetailFragmentArgs(__scopeId, __fragmentArgs, __filterName, __filterTitle, __isEnum, __grouped, __showSearch)
        }
    }
}
