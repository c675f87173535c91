package app.products.detail

import app.product.DescriptionVo
import app.product.ProductDetailVo
import app.product.ProductVariant
import app.product3.ProductDetail
import products.filter.isNonMemberFilter

/**
 * The detail as the screen shows it. Variants keep the order they come in; the one whose id equals
 * this product's id is the selected one. The Rossmanek banner shows for a club price the user is
 * not a member for.
 */
fun ProductDetail.toProductDetailVo(): ProductDetailVo =
    ProductDetailVo(
        id = id,
        erpId = erpId,
        title = title,
        amount = amount,
        producerName = producerName,
        producerIcon = producerIcon,
        about = about,
        images = images,
        markers = markers,
        tags = tags,
        descriptions = descriptions.map { DescriptionVo(it.type, it.description) },
        variants = variants.map { ProductVariant(it.id, it.erpId, it.titleAlt, it.variantColor, it.id == id) },
        availability = availability,
        price = price,
        priceMax = priceMax,
        priceType = priceType,
        pricePerAmount = pricePerAmount,
        lowestPriceIncVat = lowestPriceIncVat,
        showRossmanekBanner = isNonMemberFilter(),
        isPrivateBrand = isPrivateBrand,
    )
