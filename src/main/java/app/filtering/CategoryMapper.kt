/*
 * Turns a category response into FilterData: a product-count label, the mapped filter description
 * and the applied parameters resolved against that description.
 */
package app.filtering

import filter.FilterData
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO

fun CategoryDTO.mapCategory(): FilterData {
    // Missing filter or products gives "0".
    val productCount: String = buildString {
        append(filter?.products?.totalSize ?: 0)
        if (filter?.products?.overrun == true) append("+")
    }
    val filterDescription =
        filter?.description?.let { it.toFilterDescription() }
    val appliedFilterParameters = filter?.parameters?.let {
        it.toFilterResult(filter?.description?.toFilterDescription())
    }

    return FilterData(
        productCount,
        filterDescription,
        appliedFilterParameters
    )
}
