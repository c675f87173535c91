/*
 * Bottom sheet built on the nav_handover navigation resource.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.handover.presentation

import app.ui.sheet.BaseNavSheetFragment
import cz.pelvalin.mobile.rossmann.ecommerce.R

class HandoverSheetFragment : BaseNavSheetFragment(R.xml.nav_handover)
