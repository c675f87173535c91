/*
 * Rebuilds the detail screen's navigation arguments from a Bundle. fromBundle reads the seven keys
 * in turn and throws IllegalArgumentException on the first one that is absent. The three strings
 * and the nested args also throw when present but null. No argument has a default, so the caller
 * must put every key before navigating here.
 */
package filter.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import java.io.Serializable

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
            // The class loader is set before any read so that the parcelled or serialized
            // fragmentArgs is resolved against this app's classes.
            bundle.classLoader = FilterDetailFragmentArgs::class.java.classLoader
            val scopeId : String?
            if (bundle.containsKey("scopeId")) {
                scopeId = bundle.getString("scopeId")
                if (scopeId == null) {
                    throw IllegalArgumentException("Argument \"scopeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scopeId\" is missing and does not have an android:defaultValue")
            }
            val fragmentArgs : FilterFragmentArgs?
            if (bundle.containsKey("fragmentArgs")) {
                // The check is on the static type, so it has the same outcome on every call; once
                // it passes, a stored value of another type makes the cast throw
                // ClassCastException instead of the messages below.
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
            val filterName : String?
            if (bundle.containsKey("filterName")) {
                filterName = bundle.getString("filterName")
                if (filterName == null) {
                    throw IllegalArgumentException("Argument \"filterName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterName\" is missing and does not have an android:defaultValue")
            }
            val filterTitle : String?
            if (bundle.containsKey("filterTitle")) {
                filterTitle = bundle.getString("filterTitle")
                if (filterTitle == null) {
                    throw IllegalArgumentException("Argument \"filterTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterTitle\" is missing and does not have an android:defaultValue")
            }
            // getBoolean on a present key cannot give null, so the booleans need no null check,
            // but the key must still exist.
            val isEnum : Boolean
            if (bundle.containsKey("isEnum")) {
                isEnum = bundle.getBoolean("isEnum")
            } else {
                throw IllegalArgumentException("Required argument \"isEnum\" is missing and does not have an android:defaultValue")
            }
            val grouped : Boolean
            if (bundle.containsKey("grouped")) {
                grouped = bundle.getBoolean("grouped")
            } else {
                throw IllegalArgumentException("Required argument \"grouped\" is missing and does not have an android:defaultValue")
            }
            val showSearch : Boolean
            if (bundle.containsKey("showSearch")) {
                showSearch = bundle.getBoolean("showSearch")
            } else {
                throw IllegalArgumentException("Required argument \"showSearch\" is missing and does not have an android:defaultValue")
            }
            // Every local is known non-null here, since each null or missing case threw, so smart
            // casts let them go to the non-null constructor.
            return FilterDetailFragmentArgs(scopeId, fragmentArgs, filterName, filterTitle, isEnum, grouped, showSearch)
        }
    }
}
