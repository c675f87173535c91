/*
 * Turns navigation requests from the products overview into NavDirections objects. Each companion
 * factory returns one of two things: an ActionOnlyNavDirections, which carries only an action id,
 * or a private data class that pairs a ViewResourceIds action with a Bundle built on demand. A
 * navigation controller reads actionId and then arguments from the returned object. Each Bundle
 * stores values under fixed string keys, so a destination must read them under the same names.
 * Because the classes are data classes, two requests with equal arguments compare equal.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation

import android.os.Bundle
import android.os.Parcelable
import app.resources.ids.ViewResourceIds
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ProductsOverviewDirections {

    companion object {

        /**
         * All six values are forwarded unchanged, and every parameter except directProducts may be
         * null; null strings are still stored as null entries under their keys.
         */
        fun openProductPreview(
            erpId: String?,
            directProducts: Boolean,
            scopeId: String?,
            productId: String?,
            productErpId: String?,
            filterParameters: FilterParametersArg?
        ): NavDirections = OpenProductPreview(erpId, directProducts, scopeId, productId, productErpId, filterParameters)

        fun openCategory(erpId: String?, filterParameters: FilterParametersArg?): NavDirections = OpenCategory(erpId, filterParameters)

        /**
         * The search and products destinations take no arguments, so only the action id is sent.
         */
        fun openSearch(): NavDirections = ActionOnlyNavDirections(ViewResourceIds.actionOpenSearch)

        fun openProducts(): NavDirections = ActionOnlyNavDirections(ViewResourceIds.actionOpenProducts)

        /**
         * showResultsCount defaults to true, so callers that omit it get a Bundle with that flag
         * set to true.
         */
        fun openFilters(
            fragmentArgs: FilterFragmentArgs,
            showResultsCount: Boolean = true
        ): NavDirections = OpenFilters(fragmentArgs, showResultsCount)

        fun openQuickNavigation(categoryErpId: String?): NavDirections = OpenQuickNavigation(categoryErpId)
    }

    private data class OpenProductPreview(
        val erpId: String?,
        val directProducts: Boolean,
        val scopeId: String?,
        val productId: String?,
        val productErpId: String?,
        val filterParameters: FilterParametersArg?
    ) : NavDirections {

        override val actionId: Int = ViewResourceIds.actionOpenProductPreview

        /**
         * This is a getter rather than a stored value, so each read builds a fresh Bundle from the
         * current fields.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("erpId", this.erpId)
            result.putBoolean("directProducts", this.directProducts)
            result.putString("scopeId", this.scopeId)
            result.putString("productId", this.productId)
            result.putString("productErpId", this.productErpId)
            // The type check runs on the declared class FilterParametersArg, not on the value, so
            // every call takes the same branch. If the class were neither Parcelable nor
            // Serializable, the filterParameters key would simply be left out, whereas OpenFilters
            // throws in that case.
            if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                result.putParcelable("filterParameters", this.filterParameters)
            } else if (Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                result.putSerializable("filterParameters", this.filterParameters as Serializable?)
            }
            return result
        }

    }

    private data class OpenCategory(
        val erpId: String? = null,
        val filterParameters: FilterParametersArg? = null
    ) : NavDirections {

        override val actionId: Int = ViewResourceIds.actionOpenCategory

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("erpId", this.erpId)
            if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                result.putParcelable("filterParameters", this.filterParameters)
            } else if (Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
                result.putSerializable("filterParameters", this.filterParameters as Serializable?)
            }
            return result
        }

    }

    private data class OpenFilters(
        val fragmentArgs: FilterFragmentArgs,
        val showResultsCount: Boolean
    ) : NavDirections {

        override val actionId: Int = ViewResourceIds.actionOpenFilters

        override val arguments: Bundle get() {
            val result = Bundle()
            // Here the argument is required, so the casts are to non-null types. When
            // FilterFragmentArgs implements neither interface, reading arguments throws
            // UnsupportedOperationException instead of omitting the key.
            if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                result.putParcelable("fragmentArgs", this.fragmentArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
                result.putSerializable("fragmentArgs", this.fragmentArgs as Serializable)
            } else {
                throw UnsupportedOperationException(FilterFragmentArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This line is written after the branch, so it is reached only once fragmentArgs has
            // been stored.
            result.putBoolean("showResultsCount", this.showResultsCount)
            return result
        }

    }

    private data class OpenQuickNavigation(
        val categoryErpId: String? = null
    ) : NavDirections {

        override val actionId: Int = ViewResourceIds.actionOpenQuickNavigation

        /**
         * The only argument is categoryErpId, and a null value is still stored under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("categoryErpId", this.categoryErpId)
            return result
        }

    }
}
