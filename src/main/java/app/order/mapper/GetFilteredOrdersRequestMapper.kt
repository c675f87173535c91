/*
 * Converts the order filter request into its DTO, packing limit and offset into the pagination
 * parameters in that order.
 */
package app.order.mapper

import app.pricing.GetFilteredOrdersRequestBody
import cz.pelvalin.mobile.rossmann.shopapi.order.GetFilteredOrdersRequestBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO

fun GetFilteredOrdersRequestBody.toRequestBody() = GetFilteredOrdersRequestBodyDTO(
    orderNumbers = orderNumbers,
    erpStates = erpStates,
    pagination = PaginationParametersDTO(limit, offset)
)
