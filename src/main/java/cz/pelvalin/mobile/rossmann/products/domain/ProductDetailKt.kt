@file:JvmName("ProductDetailKt")

package cz.pelvalin.mobile.rossmann.products.domain

import cz.pelvalin.mobile.rossmann.analytics.model.Item
import model.ProductDetail

/**
 * For example, "a" and "b" give "a:b", null and "b" give "b", and two nulls give null.
 */
fun String?.joinWithColon(second: String?): String? = when {
    this.isNullOrEmpty() || second.isNullOrEmpty() -> listOf(this, second).firstOrNull { it != null }
    else -> "$this:$second"
}

fun ProductDetail.toSimpleItem(): Item.Simple = Item.Simple(
    id = erpId,
    name = title,
    position = amount.joinWithColon(titleAlt),
    category = kotlin.collections.i_2.w0(categories).joinToString(separator = "/") { it.title },
    brand = producerName,
    price = unitPriceWithoutVat ?: price
)
