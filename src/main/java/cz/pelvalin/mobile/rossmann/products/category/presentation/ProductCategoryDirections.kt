package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.resources.ids.ViewResourceIds
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewDirections

/** Where the category grid leads: the filter sheet and the product's detail. */
object ProductCategoryDirections {
    fun actionToFilter(fragmentArgs: FilterFragmentArgs): NavDirections = ProductsOverviewDirections.openFilters(fragmentArgs)

    /** The detail sheet of the product; the filters of the grid are not the detail's concern. */
    fun actionToProductDetail(erpId: String, filters: FilterParametersArg): NavDirections = object : NavDirections {
        override val actionId: Int = ViewResourceIds.dialog_product_detail
        override val arguments = bundleOf("erpId" to erpId, "scrollToVariants" to false)
    }
}
