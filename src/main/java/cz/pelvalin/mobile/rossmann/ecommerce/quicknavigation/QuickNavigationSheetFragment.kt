/*
 * Bottom sheet that hosts the quick navigation graph and returns QuickNavigationSheetTheme from
 * getLayoutRes.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import cz.pelvalin.mobile.rossmann.ecommerce.R

class QuickNavigationSheetFragment : BaseSheetFragment(R.navigation.nav_graph_quick_navigation) {

    override fun getLayoutRes() = R.style.QuickNavigationSheetTheme
}
