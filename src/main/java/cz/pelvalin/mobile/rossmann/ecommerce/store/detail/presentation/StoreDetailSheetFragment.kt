/*
 * Bottom sheet that hosts the store detail navigation graph.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation

import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.sheet.NavHostBottomSheet

class StoreDetailSheetFragment : NavHostBottomSheet(R.xml.store_detail_navigation)
