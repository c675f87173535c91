package cz.pelvalin.mobile.rossmann.products.detail.presentation

import app.ui.sheet.BaseNavSheetFragment
import cz.pelvalin.mobile.rossmann.R

/**
 * The product detail as a bottom sheet over the current screen: hosts the detail's graph (detail,
 * gallery), which gets this sheet's arguments (erpId, scrollToVariants).
 */
class ProductDetailSheetFragment : BaseNavSheetFragment(R.xml.nav_product_detail)
