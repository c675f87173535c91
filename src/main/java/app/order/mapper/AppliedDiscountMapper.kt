/*
 * Converts an applied-discount DTO into a Discount; missing parameters give null for both
 * parameter values.
 */
package app.order.mapper

import app.pricing.Discount
import app.pricing.Parameters
import cz.pelvalin.mobile.rossmann.shopapi.order.AppliedDiscountDTO

fun AppliedDiscountDTO.toAppliedDiscount() = Discount(
    description,
    discountUsed,
    Parameters(
        parameters?.getString("clpeDescription"),
        parameters?.getString("clpeId")
    )
)
