/*
 * Builds the NavDirections for the two actions reachable from search, opening a category and
 * opening filters. Callers use only the companion factories, because the action classes are
 * private. Each action pairs a fixed action id with a Bundle that is assembled anew on every read
 * of arguments. Each action also defines value equality over its arguments, so two requests with
 * equal arguments compare equal.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import java.io.Serializable
import resources.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class SearchDirections private constructor() {

    private class OpenCategory(private val erpId: String? = null, private val filterParameters: FilterParametersArg? = null) : NavDirections {

        override val actionId: Int = R.id.openCategory

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null erpId is still written, so the key is present with a null value.
                result.putString("erpId", this.erpId)
                // Parcelable is tried before Serializable. If FilterParametersArg is neither, no
                // filterParameters key is written at all, whereas OpenFilters throws in that case.
                if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                    // The cast is nullable, so a missing filterParameters is stored as null
                    // instead of failing.
                    result.putParcelable("filterParameters", this.filterParameters as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                    result.putSerializable("filterParameters", this.filterParameters as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchDirections.OpenCategory) return false

            if (this.erpId != other.erpId) {
                return false
            }
            if (this.filterParameters != other.filterParameters) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable value gives 0 for null, so openCategory() with both
            // defaults hashes to 31 * 0 + 0 = 0.
            var result = erpId.hashCode()
            result = 31 * result + filterParameters.hashCode()
            return result
        }

        override fun toString(): String {
            return "OpenCategory(" +
                    "erpId=$erpId, " +
                    "filterParameters=$filterParameters" +
                    ")"
        }
    }

    private class OpenFilters(private val fragmentArgs: FilterFragmentArgs, private val showResultsCount: Boolean): NavDirections {

        override val actionId: Int = R.id.openFilters

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                    // The fragmentArgs value is non-null, so a plain cast is used here.
                    result.putParcelable("fragmentArgs", this.fragmentArgs as Parcelable)
                } else {
                    // A type that is neither Parcelable nor Serializable makes every read of
                    // arguments throw, instead of silently dropping the key.
                    if (!Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                        throw UnsupportedOperationException(FilterFragmentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    result.putSerializable("fragmentArgs", this.fragmentArgs as Serializable)
                }
                // The flag is always written, even when it holds the default value.
                result.putBoolean("showResultsCount", this.showResultsCount)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchDirections.OpenFilters) return false

            if (this.fragmentArgs != other.fragmentArgs) {
                return false
            }
            return this.showResultsCount == other.showResultsCount
        }

        override fun hashCode(): Int {
            var result = fragmentArgs.hashCode()
            // The flag adds 1 or 0. With equal fragmentArgs of hash h, the two flag values give 31
            // * h + 1 and 31 * h, which are different hashes.
            result = 31 * result + (if (showResultsCount) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "OpenFilters(" +
                    "fragmentArgs=$fragmentArgs, " +
                    "showResultsCount=$showResultsCount" +
                    ")"
        }
    }

    companion object {

        /**
         * Both arguments default to null, so openCategory() yields a bundle with erpId null and
         * filterParameters null or absent.
         */
        fun openCategory(erpId: String? = null, filterParameters: FilterParametersArg? = null): NavDirections =
            OpenCategory(erpId, filterParameters)

        /**
         * The results count is shown unless the caller passes false.
         */
        fun openFilters(fragmentArgs: FilterFragmentArgs, showResultsCount: Boolean = true): NavDirections =
            OpenFilters(fragmentArgs, showResultsCount)
    }
}
