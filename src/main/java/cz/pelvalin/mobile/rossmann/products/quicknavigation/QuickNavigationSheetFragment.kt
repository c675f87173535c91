/*
 * Sheet fragment configured only by passing the R.xml.nav_quick_navigation graph to
 * BaseNavSheetFragment.
 */
package cz.pelvalin.mobile.rossmann.products.quicknavigation

import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.ui.sheet.BaseNavSheetFragment

class QuickNavigationSheetFragment: BaseNavSheetFragment(
    R.xml.nav_quick_navigation
)
