/*
 * Parcelable arguments for the filter screen, either a category filter or a fulltext search. Both
 * variants carry filter parameters that can be swapped without changing the variant.
 */
package cz.pelvalin.mobile.rossmann.products.filter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FilterFragmentArgs : Parcelable {
    abstract val filterParamsArg: FilterParametersArg
    /**
     * Returns a copy of the same variant with only the filter parameters replaced and every other
     * field kept.
     */
    abstract fun withFilterParamsArg(filterParameters: FilterParametersArg): FilterFragmentArgs

    @Parcelize
    data class CategoryFilter(
        val categoryId: String?,
        override val filterParamsArg: FilterParametersArg
    ) : FilterFragmentArgs() {

        /**
         * Data-class copy keeps categoryId.
         */
        override fun withFilterParamsArg(filterParameters: FilterParametersArg) =
            copy(filterParamsArg = filterParameters)
    }

    @Parcelize
    data class FulltextFilter(
        val searchQuery: String,
        val searchInWholeCatalog: Boolean,
        override val filterParamsArg: FilterParametersArg
    ) : FilterFragmentArgs() {

        /**
         * Data-class copy keeps the query and whole-catalog flag.
         */
        override fun withFilterParamsArg(filterParameters: FilterParametersArg) =
            copy(filterParamsArg = filterParameters)
    }
}
