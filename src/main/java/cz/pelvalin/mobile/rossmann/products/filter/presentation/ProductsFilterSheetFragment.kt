package cz.pelvalin.mobile.rossmann.products.filter.presentation

import android.os.Bundle
import android.os.Parcelable
import content.FilterSheetContent
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import fragment.setParcelableResult
import kotlinx.parcelize.Parcelize
import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment

/**
 * Filter sheet that reports a Result under REQUEST_KEY: Accepted with the chosen parameters, or
 * Cancelled when nothing else is set.
 */
class ProductsFilterSheetFragment : BaseSheetFragment(FilterSheetContent.content) {

    companion object {

        @Suppress("MagicNumber")
        const val REQUEST_KEY = "filterRequest"
    }

    /** Result returned by the filter sheet. */
    sealed interface Result : Parcelable

    /** Filter was cancelled/dismissed without action */
    @Parcelize
    object Cancelled : Result

    /** Filter ended with result */
    @Parcelize
    data class Accepted(val parameters: FilterParametersArg) : Result

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).apply {
        // Set cancelled response as the default result when the sheet is first created
        if (savedInstanceState == null) {
            // Skipped on recreation, so a result set before a configuration change is not reset to
            // Cancelled.
            setParcelableResult(REQUEST_KEY, Cancelled)
        }
    }

}
