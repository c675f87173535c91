/*
 * Sheet fragment that only passes its layout resource to the imported base sheet class.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productgallery

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import resources.LayoutRes

class ProductGallerySheetFragment :
    BaseSheetFragment(LayoutRes.productGallerySheet) {
}
