/*
 * A product as listed in the catalog, with its prices, basket count and stickers.
 */
package catalog.model

import app.sticker.Sticker
import cz.pelvalin.mobile.view.shelf.Shown

data class ProductItem(
    val id: String,
    val erpId: String,
    val name: String,
    val priceMax: Float,
    val priceMin: Float,
    val priceVat: Float?,
    val titleAlt: String?,
    val volume: String?,
    val imageUrl: String?,
    val producerName: String?,
    val inBasket: Int,
    val stickersLeft: List<Sticker>,
    val cartMaxQuantity: Int?,
    val availability: Int?
) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString all
     * ignore it; it starts as NOT_SHOWN.
     */
    var shown: Shown = Shown.NOT_SHOWN
}
