/*
 * Converts Product models into ProductPreviewVo preview items, optionally merged with a matching
 * order item.
 */
package app.product.preview

import app.pricing.OrderItem
import app.product3.Product
import cz.pelvalin.mobile.rossmann.products.filter.model.findActionDescription
import cz.pelvalin.mobile.rossmann.products.preview.presentation.model.PreviewBannerType
import product.preview.ProductPreviewVo
import products.filter.isNonMemberFilter

/** Mapper to [ProductPreviewVo]. */
fun toPreviewWithOrder(product: Product, orderItem: OrderItem?): ProductPreviewVo =
    (orderItem?.product ?: product).toPreview(quantity = orderItem?.quantity ?: 0)

/**
 * ACTION is checked first, so a product with an action marker gets that banner even if it also
 * matches the non-member filter; otherwise NONE.
 */
private fun resolveBannerType(product: Product) =
    when {
        product.markers.findActionDescription() != null -> PreviewBannerType.ACTION
        product.isNonMemberFilter() -> PreviewBannerType.ROSSMANEK
        else -> PreviewBannerType.NONE
    }

//region Mapping for preview list
fun Product.toPreview(quantity: Int?) = ProductPreviewVo(
    productId = id,
    erpId = erpId,
    name = name,
    description = perex,
    priceMax = priceMax,
    priceMin = priceMin,
    amount = amount,
    imageUrl = imageUrl,
    quantityInfo = producerName,
    availability = availability,
    cartMaxQuantity = cartMaxQuantity,
    quantity = quantity,
    markers = markers,
    pricePerAmount = pricePerAmount,
    lowestPriceIncVat = lowestPriceIncVat,
    bannerType = resolveBannerType(this),
    isBannerHidden = resolveBannerType(this) == PreviewBannerType.NONE,
    hasVariants = tags?.contains("HAS_VARIANTS") ?: false,
    youtubeVideoCode = youtubeVideoCode,
)

/**
 * Each product is paired with the first order item whose product id matches. With no match, the
 * preview uses the product's own data and quantity 0. With a match, it uses the order item's
 * product and quantity.
 */
fun List<Product>.toPreviewWithOrder(orderItems: List<OrderItem>): List<ProductPreviewVo> =
    map { product -> toPreviewWithOrder(product, orderItems.find { it.product.id == product.id }) }
//endregion
