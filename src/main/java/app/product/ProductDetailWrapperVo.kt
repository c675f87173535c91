/*
 * Pairs a product detail with a delivery option that may be null.
 */
package app.product

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption

data class ProductDetailWrapperVo(
        val deliveryService: DeliveryOption?,
        val productDetail: ProductDetailVo
)
