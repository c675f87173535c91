/*
 * Bottom sheet hosting the product gallery, titled with the product_gallery string.
 */
package cz.pelvalin.mobile.rossmann.products.gallery

import app.resources.ids.StringResourceIds
import app.ui.sheet.BaseNavSheetFragment

class ProductGallerySheetFragment : BaseNavSheetFragment(StringResourceIds.product_gallery)
