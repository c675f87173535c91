/*
 * Navigation arguments for the filter screen in two parcelable forms: one keyed by an optional
 * category id, one by a search query with a whole-catalog flag. Both carry the current filter
 * parameters.
 */
package cz.pelvalin.mobile.rossmann.products.filter.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class FilterFragmentArgs : Parcelable {

    abstract val filterParamsArg: FilterParametersArg
    /**
     * Returns a copy where only the filter parameters are replaced and the other fields are kept.
     */
    abstract fun withParameters(filterParameters: FilterParametersArg): FilterFragmentArgs

    @Parcelize
    data class CategoryFilter(
        val categoryId: String?,
        override val filterParamsArg: FilterParametersArg
    ) : FilterFragmentArgs() {
        override fun withParameters(filterParameters: FilterParametersArg) =
            copy(filterParamsArg = filterParameters)
    }

    @Parcelize
    data class FulltextFilter(
        val searchQuery: String,
        val searchInWholeCatalog: Boolean,
        override val filterParamsArg: FilterParametersArg
    ) : FilterFragmentArgs() {
        override fun withParameters(filterParameters: FilterParametersArg) =
            copy(filterParamsArg = filterParameters)
    }
}
