/*
 * Bottom-sheet host for the legal_info sheet layout through BaseNavSheetFragment.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.legalinfo.presentation

import telsator.SheetLayoutRes
import app.ui.sheet.BaseNavSheetFragment

class LegalInfoSheetFragment : BaseNavSheetFragment(SheetLayoutRes.legal_info)
