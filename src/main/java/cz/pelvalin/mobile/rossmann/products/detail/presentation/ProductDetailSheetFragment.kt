package cz.pelvalin.mobile.rossmann.products.detail.presentation

import productres.R
import app.ui.sheet.BaseNavSheetFragment

/**
 * Supplies only the layout; all behaviour comes from BaseNavSheetFragment.
 */
class ProductDetailSheetFragment : BaseNavSheetFragment(
    layoutResId = R.layout.fragment_product_detail_sheet,
)
