/*
 * Sheet fragment whose content is the payment_sheet XML resource, passed to its base.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.payment.presentation

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import cz.pelvalin.mobile.rossmann.ecommerce.R

class PaymentSheetFragment : BaseSheetFragment(
    R.xml.payment_sheet
)
