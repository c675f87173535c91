/*
 * Converts a product detail into a simple analytics item, joining the amount and alternate title
 * into one variant string.
 */
@file:JvmName("ProductDetailKt")

package cz.pelvalin.mobile.rossmann.products.domain

import cz.pelvalin.mobile.rossmann.analytics.model.Item
import app.product3.ProductDetail

/**
 * For example, "500 ml" and "Mini" give "500 ml:Mini", while "" and "Mini" give "Mini". A null and
 * "" give "", and two nulls give null.
 */
fun String?.joinWithColon(second: String?): String? = when {
    this.isNullOrEmpty() || second.isNullOrEmpty() -> listOf(this, second).firstOrNull { !it.isNullOrEmpty() } ?: this ?: second
    else -> "$this:$second"
}

fun ProductDetail.toSimpleItem(): Item.Simple = Item.Simple(
    itemId = erpId,
    itemName = title,
    itemVariant = amount.joinWithColon(titleAlt),
    itemCategory = categories.filterNotNull().joinToString(separator = "/") { it.title },
    itemBrand = producerName,
    price = (unitPriceWithoutVat ?: price).toDouble()
)
