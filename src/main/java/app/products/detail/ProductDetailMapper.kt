package app.products.detail

import app.product.ProductDescription
import app.product.ProductDetail
import app.product.ProductVariant

import products.filter.isNonMemberFilter
import products.model.ProductInfo

/**
 * Maps [ProductInfo] to a [ProductDetail].
 */
fun ProductInfo.toProductDetailVo(): ProductDetail =
    ProductDetail(
        productId = productId,
        erpId = erpId,
        title = title,
        amount = amount,
        producer = producerName,
        producerIcon = producerIcon,
        about = about,
        images = images,
        markers = markers,
        tags = tags,
        descriptions = descriptions.map {
            ProductDescription(
                it.type,
                it.description
            )
        },
        variants = variants.map {
            // The last flag is true only for the variant whose productId equals this product's
            // productId.
            ProductVariant(
                it.productId,
                it.erpId,
                it.titleAlt,
                it.variantColor,
                it.productId == productId
            )
        },
        availability = availability,
        price = price,
        priceMax = priceMax,
        priceType = priceType,
        pricePerAmount = pricePerAmount,
        lowestPriceIncVat = lowestPriceIncVat,
        isNonMemberFilter = isNonMemberFilter,
        isPrivateBrand = isPrivateBrand
    )
