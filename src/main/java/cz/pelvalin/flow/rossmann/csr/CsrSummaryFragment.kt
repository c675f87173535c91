/*
 * Shows the collected amounts of the charity projects from CsrRecapitulationData passed in the
 * arguments. When a total and every project's received amount exist, it shows the total and adds
 * one row per project. Otherwise it shows the unavailable text. A help link opens the charity page
 * in the app.
 */
package cz.pelvalin.flow.rossmann.csr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.extensions.underline
import cz.pelvalin.flow.rossmann.csr.databinding.ItemCsrProjectSummaryBinding
import cz.pelvalin.mobile.rossmann.club.models.CsrRecapitulationData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CsrSummaryFragment :
    ui.base.ToolbarFragment<viewmodels.BaseAppViewModel, cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrSummaryBinding>(cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrSummaryBinding::bind) {

    /**
     * Read once on first use; it is null when no argument was passed.
     */
    private val recapitulationData: CsrRecapitulationData? by lazy {
        arguments?.getParcelable<CsrRecapitulationData>(KEY_RECAPITULATION_DATA)
    }

    override val title: String
            get() = getString(club.ui.R.string.csr_title)

    override val hasBackButton: Boolean
        get() = true

    override val screenName: String = analytics2.ScreenNames.csrIntroName

    override val viewModelClass = viewmodels.BaseAppViewModel::class.java

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(club.ui.SliderLayoutIds.CSR_SUMMARY, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The summary is shown only when every project already has its received amount
        val isRecapitulationAvailable = recapitulationData?.totalAmount != null &&
            recapitulationData?.projects?.all {
                it.receivedAmount != null
            } == true

        // The flag also needs a non-null total and project list; the trailing == true turns a null
        // list into false, while an empty list counts as available because all on an empty list is
        // true.
        binding.vSummaryAvailableSection.isVisible = isRecapitulationAvailable
        binding.vSummaryUnavailableText.isVisible = !isRecapitulationAvailable
        if (isRecapitulationAvailable) {
            // Uses locale symbols but forces a space as the grouping separator; the pattern has no
            // fraction digits, so 12345.6 is rounded and shown as "12 346 Kč".
            val dfs = DecimalFormatSymbols(Locale.getDefault())
            dfs.groupingSeparator = ' '
            val amountFormat = DecimalFormat("#,### Kč", dfs)
            binding.vSummaryAmount.text = amountFormat.format(recapitulationData?.totalAmount)
            recapitulationData?.projects?.forEach { project ->
                ItemCsrProjectSummaryBinding.inflate(layoutInflater).apply {
                    vProjectName.text = project.name
                    vProjectAmount.text = amountFormat.format(project.receivedAmount)
                }.also {
                    binding.vSummaryProjects.addView(it.root)
                }
            }
        }

        binding.vSummaryHelpLink.underline()
        // The help link is shown and clickable whether or not the summary is available.
        binding.vSummaryHelpLink.setOnClickListener {
            navigation.Navigator.openUrl(
                requireContext(),
                "https://www.drugstore.example/nativemobapp/pomahame",
                isInternal = true
            )
        }
    }

    companion object {
        /**
         * Argument key that callers must set to the parcelable recapitulation data.
         */
        const val KEY_RECAPITULATION_DATA = "KEY_RECAPITULATION_DATA"
    }
}
