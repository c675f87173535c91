/*
 * Bundles every user action on the product detail screen into a single value of callbacks. The
 * screen can then be given all its event handlers through one parameter.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.vo

import variants.ProductVariant

/**
 * As a data class, two instances are equal only when every lambda is the same reference.
 */
internal data class ProductDetailActionsVo(
    val onNavigateBack: () -> Unit,

    val onSelectVariant: (ProductVariant) -> Unit,
    val onOpenGallery: (index: Int) -> Unit,
    val onAddItemToCart: () -> Unit,
    val onUpdateQuantityInCart: (quantity: Int) -> Unit,

    val onTryAgain: () -> Unit,

    val onRossmanekBannerClick: () -> Unit,
    val onChangeDeliveryMethod: () -> Unit,
    val onCategoryClick: (categoryId: String) -> Unit
) {
    companion object {
        /**
         * All its callbacks do nothing. Being private, it is reachable only from inside this
         * class.
         */
        private val Preview = ProductDetailActionsVo(
            onNavigateBack = { },
            onSelectVariant = { },
            onOpenGallery = { },
            onAddItemToCart = { },
            onUpdateQuantityInCart = { },
            onTryAgain = { },
            onRossmanekBannerClick = { },
            onChangeDeliveryMethod = { },
            onCategoryClick = { }
        )
    }
}
