package cz.pelvalin.mobile.rossmann.products.detail.model

import productdata.Product

import cz.pelvalin.mobile.rossmann.analytics.model.Item
import kotlin.collections.i_2

val Product.isSellable: Boolean
    get() = "CART" in statuses && "WITHDRAWN_FROM_SALE" !in statuses

// Joins both ids when both are filled in, otherwise returns the first one that is not null
fun combineIds(first: String?, second: String?) =
    when {
        // Only null is skipped, not empty: ("A", "B") gives "A:B", ("", "B") gives "", and (null,
        // "B") gives "B".
        !first.isNullOrEmpty() && !second.isNullOrEmpty() -> "$first:$second"
        else -> listOf(first, second).firstOrNull { it != null }
    }

/**
 * Price falls back to basePrice when finalPrice is null.
 */
val Product.asSimpleItem: Item.Simple
    get() = Item.Simple(
        itemId = id,
        itemName = title,
        sku = combineIds(brand, subBrand),
        categoryName = i_2.D0(categories).joinToString("/") { it.name },
        averageProductRating = rating,
        price = finalPrice ?: basePrice
    )
