/*
 * Holds the fields of one product shown in a preview list, including nullable stock and cart
 * counts and display flags, and builds quantity limits from those three counts whenever they are
 * read.
 */
package product.preview

import app.checkout.QuantityLimits
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.preview.presentation.model.PreviewBannerType

data class ProductPreviewVo(
    val productId: String,
    val erpId: String,
    val name: String,
    val description: String?,
    val priceMax: Float,
    val priceMin: Float,
    val amount: String?,
    val imageUrl: String?,
    val quantityInfo: String?,
    val availability: Int?,
    val cartMaxQuantity: Int?,
    val quantity: Int?,
    val markers: List<Marker>,
    val pricePerAmount: String?,
    val lowestPriceIncVat: Float?,
    val bannerType: PreviewBannerType,
    val isBannerHidden: Boolean,
    val hasVariants: Boolean,
    val youtubeVideoCode: String?
) {
    /**
     * This is computed on every access and not stored, so it takes no part in this data class's
     * equals, hashCode or copy.
     */
    val quantityLimits: QuantityLimits
        get() = QuantityLimits(quantity, cartMaxQuantity, availability)
}
