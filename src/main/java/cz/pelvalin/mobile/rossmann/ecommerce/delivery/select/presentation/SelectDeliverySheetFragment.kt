/*
 * Bottom sheet built on NavHostBottomSheet with the select_delivery XML resource.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation

import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.sheet.NavHostBottomSheet

class SelectDeliverySheetFragment : NavHostBottomSheet(R.xml.select_delivery)
