/*
 * Bottom-sheet host that shows the discount_breakdown sheet layout through BaseNavSheetFragment.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation

import telsator.SheetLayoutRes
import app.ui.sheet.BaseNavSheetFragment

class DiscountBreakdownSheetFragment : BaseNavSheetFragment(SheetLayoutRes.discount_breakdown)
