package cz.pelvalin.mobile.rossmann.ecommerce.productgallery

import sheet.BaseSheetFragment
import resources.LayoutRes

/**
 * All behaviour comes from BaseSheetFragment; this class only supplies the productGallerySheet
 * layout.
 */
class ProductGallerySheetFragment :
    BaseSheetFragment(LayoutRes.productGallerySheet) {
}
