/*
 * Hosts the filter navigation graph in a bottom sheet. It also defines the Result values its
 * screens report under the "filterRequest" key: Accepted with the chosen parameters, or Cancelled.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import android.os.Bundle
import android.os.Parcelable
import app.ui.sheet.BaseNavSheetFragment
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import kotlinx.parcelize.Parcelize
import navigation.setResult

class FilterSheetFragment : BaseNavSheetFragment(R.xml.nav_filter) {

	companion object {}

	/***********************************************************************************************
	 *
	 * Event traps
	 *
	 */

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Cancelled is the default result until the filter is submitted
		if (savedInstanceState == null) {
			// Skipped when restoring from saved state, so recreation does not overwrite a result
			// with Cancelled.
			setResult("filterRequest", Cancelled)
		}
	}

	/***********************************************************************************************
	 *
	 * Result
	 *
	 */

	sealed interface Result : Parcelable

	/**
	 * Parcelize makes both results Parcelable so they can travel in a Bundle. Cancelled is an
	 * object, so every cancel passes the same single instance.
	 */
	@Parcelize
	data class Accepted(val parameters: FilterParametersArg) : Result

	@Parcelize
	object Cancelled : Result
}
