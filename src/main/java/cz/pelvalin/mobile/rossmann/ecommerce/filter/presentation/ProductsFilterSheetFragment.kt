/*
 * Hosts the products_filter navigation graph inside a navigation sheet.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import wc.R

class ProductsFilterSheetFragment : BaseSheetFragment(R.navigation.products_filter)
