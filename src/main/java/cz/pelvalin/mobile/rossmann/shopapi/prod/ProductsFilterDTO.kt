/*
 * Serializable data class for a products response: a page of products plus optional description
 * and parameters from the search package.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import cz.pelvalin.mobile.rossmann.shopapi.search.FilterDescriptionDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import kotlinx.serialization.Serializable

@Serializable
data class ProductsFilterDTO(

        val products: ProductsResult,

        val description: FilterDescriptionDTO?,

        val parameters: FilterParametersDTO? = null

) {

    /**
     * One page of products, where offset and totalSize have no default, while missing result
     * becomes null and missing overrun becomes false.
     */
    @Serializable
    data class ProductsResult(

            val result: List<ProductDTO>? = null,

            val offset: Int,

            val totalSize: Int,

            val overrun: Boolean? = false

    )
}
