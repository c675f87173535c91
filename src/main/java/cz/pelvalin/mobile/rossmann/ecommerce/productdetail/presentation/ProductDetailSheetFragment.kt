/*
 * Sheet fragment that inflates the product detail sheet layout and overrides sheetResource with
 * IdRes.productDetail.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import resources.IdRes
import resources.LayoutRes

class ProductDetailSheetFragment : BaseSheetFragment(
        LayoutRes.productDetailSheet
) {
    override val sheetResource: Int = IdRes.productDetail
}
