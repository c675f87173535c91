package cz.pelvalin.mobile.rossmann.ecommerce.payment.presentation

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import resources.LayoutRes

/**
 * Supplies only the payment sheet layout and, unlike the product detail sheet, keeps the default
 * sheetResource.
 */
class PaymentSheetFragment : BaseSheetFragment(
    LayoutRes.paymentSheet
)
