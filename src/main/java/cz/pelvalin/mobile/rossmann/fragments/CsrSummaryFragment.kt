/*
 * Shows the end-of-campaign recapitulation passed in the KEY_RECAPITULATION_DATA argument. It has
 * a total amount, one inflated row per project with its received amount, and an underlined link to
 * a help page. The detailed section appears only when every project has an amount. Otherwise a
 * single "unavailable" text is shown. Nothing is loaded here: the view model type is only what the
 * base class requires.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CsrRecapitulationData
import databinding.FragmentCsrSummaryBinding
import databinding.ItemCsrSummaryBinding
import app.extensions.underline
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import utils.UrlOpener
import viewmodels.CarouselPromotionDetailViewModel

class CsrSummaryFragment :
        BaseFragment2<CarouselPromotionDetailViewModel, FragmentCsrSummaryBinding>(FragmentCsrSummaryBinding::bind) {

    // PRIVATE DATA ////////////////////////////////////////////////////////////////////////////////

    private val recapitulationData by lazy {
        // Read lazily once from the arguments; null if the key was not set or holds null.
        arguments?.getParcelable<CsrRecapitulationData>(KEY_RECAPITULATION_DATA)
    }

    private val screenName = "CSR intro"

    // OVERRIDDEN METHODS //////////////////////////////////////////////////////////////////////////

    override fun getToolbarTitle(): String = getString(R.string.csr_title)

    override fun hasBackButton(): Boolean = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_csr_summary, container, false)
    }

    override fun getScreenName() = screenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // False when the data, or its project list, is null, or when any project lacks
        // receivedAmount. An empty project list counts as available, because all returns true on
        // an empty list.
        val isDataAvailable = recapitulationData?.run {
            projects?.all { it.receivedAmount != null } ?: false
        } ?: false

        binding.vSummaryAvailableSection.visibility = if (isDataAvailable) View.VISIBLE else View.GONE
        binding.vSummaryUnavailableText.visibility = if (isDataAvailable) View.GONE else View.VISIBLE

        if (isDataAvailable) {
            // The pattern has no fraction digits and uses a space as grouping separator, with the
            // currency text as a literal suffix, so 12345 formats as "12 345 Kč".
            val formatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply { groupingSeparator = ' ' }
            val formattedPrice = DecimalFormat("#,### Kč", formatSymbols)

            binding.vSummaryTotalAmount.text = formattedPrice.format(recapitulationData?.totalAmount)

            // Rows are appended to the container in list order, one inflated item layout per
            // project.
            recapitulationData?.projects?.forEach {
                val item = ItemCsrSummaryBinding.inflate(layoutInflater)

                item.vProjectName.text = it.name
                item.vProjectAmount.text = formattedPrice.format(it.receivedAmount)

                binding.vSummaryProjectsContainer.addView(item.root)
            }
        }

        // The help link is set up whether or not the amounts are available.
        binding.vSummaryMoreLink.underline()
        binding.vSummaryMoreLink.setOnClickListener { openHelpPage(it) }
    }

    override fun getViewModelClass() = CarouselPromotionDetailViewModel::class.java

    // PRIVATE METHODS /////////////////////////////////////////////////////////////////////////////

    private fun openHelpPage(view: View) {
        UrlOpener.openUrl(requireContext(), "https://www.drugstore.example/nativemobapp/pomahame", true)
    }

    companion object {

        /**
         * Argument key under which the caller puts the parcelable recapitulation data.
         */
        const val KEY_RECAPITULATION_DATA = "KEY_RECAPITULATION_DATA"
    }
}
