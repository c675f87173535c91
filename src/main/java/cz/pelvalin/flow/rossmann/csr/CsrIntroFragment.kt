/*
 * Shows the charity intro screen: a pager of campaign partners with a page indicator, a rules link
 * and a donate button. Two view-model results drive it. The campaign result either fills the
 * partner adapter or, when it has no campaign data, sends the user to the summary screen with the
 * recapitulation data. The projects result hides the progress bar and reveals the content, and its
 * last value is passed as an array when the donate button is tapped. The adapter lives as long as
 * the fragment, so its data-set observer is registered in onViewCreated and removed in
 * onDestroyView.
 */
package cz.pelvalin.flow.rossmann.csr

import android.database.DataSetObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.extensions.fromHtml2
import app.extensions.underline
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.models.ActualCampaignResponse
import cz.pelvalin.mobile.rossmann.club.models.CsrProject

class CsrIntroFragment :
    ui.base.ToolbarFragment<viewmodels.CsrViewModel, cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrIntroBinding>(cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrIntroBinding::bind) {

    /**
     * Held by the fragment rather than the view, so it outlives view recreation and keeps its
     * partners between views.
     */
    private val adapter = club.ui.PartnersAdapter()

    /**
     * Copies the adapter's page count into the indicator on every data change, so the dot count
     * follows setPartners without the success handler setting it.
     */
    private val partnersObserver = object : DataSetObserver() {
        override fun onChanged() {
            binding.pageIndicator.pages = adapter.count
        }
    }

    override val title: String
        get() = getString(club.ui.R.string.csr_title)

    override val hasBackButton: Boolean
        get() = true

    override val screenName: String = analytics2.ScreenNames.csrIntroName

    override val viewModelClass = viewmodels.CsrViewModel::class.java

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(club.ui.SliderLayoutIds.CSR_INTRO, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vPartnersTitle.text =
            getString(club.ui.R.string.csr_intro_partners_title).fromHtml2()
        binding.vPartnersPager.adapter = adapter.apply {
            registerDataSetObserver(partnersObserver)
        }
        // The scroll callback passes the fractional offset so the indicator can move between dots,
        // and page selection resets the offset to 0 so it settles on a whole page.
        binding.vPartnersPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.pageIndicator.position = position
                binding.pageIndicator.offset = positionOffset
            }

            override fun onPageSelected(position: Int) {
                binding.pageIndicator.position = position
                binding.pageIndicator.offset = 0f
            }
        })

        binding.vRulesLink.underline()
        binding.vRulesLink.setOnClickListener {
            navigation.Navigator.openUrl(
                requireContext(),
                "https://www.drugstore.example/pomahame/pravidla-charitativniho-projektu",
                isInternal = true
            )
        }

        binding.vDonateButton.setOnClickListener {
            // Reads the current projects value directly; if it has not loaded yet or its body is
            // null, an empty array is passed to the donate screen.
            val projects = viewModel.getProjects().value?.body.orEmpty()
            findNavController().navigate(CsrStepDirections.toCsrDonate(projects.toTypedArray()))
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; without it, the long-lived adapter would
        // keep notifying an observer that writes to a destroyed view's indicator.
        adapter.unregisterDataSetObserver(partnersObserver)
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.getProjectResult().observe(viewLifecycleOwner, object :
            Result.ResultObserver<ActualCampaignResponse>() {
            // The loading state shows only the progress bar; content is revealed by the projects
            // observer, not by this one.
            override fun onIdle() {
                binding.vProgressBar.isVisible = true
                binding.vContentGroup.isGone = true
            }

            override fun onSuccess(result: ActualCampaignResponse?) {
                val campaignData = result?.campaignData
                if (campaignData != null) {
                    adapter.setPartners(campaignData.partners.orEmpty())
                    // With zero or one partner there is nothing to page through, so the indicator
                    // is hidden.
                    binding.pageIndicator.isGone = adapter.count <= 1
                } else {
                    // Without campaign data the screen is replaced by the summary; the destination
                    // check stops the action from being used when the controller is already
                    // elsewhere, because Navigation rejects actions unknown to the current
                    // destination.
                    if (findNavController().currentDestination?.id != club.ui.R.id.csr_intro) return
                    findNavController().navigate(
                        CsrStepDirections.toCsrSummary(result?.recapitulationData)
                    )
                }
            }

            override fun onError(code: Int, error: String?) {
                if (findNavController().currentDestination?.id != club.ui.R.id.csr_intro) return
                findNavController().navigate(club.ui.ErrorDirections.toNetworkFail())
            }
        })

        viewModel.getProjects().observe(viewLifecycleOwner, object : Result.ResultObserver<List<CsrProject>>() {
            override fun onIdle() = Unit

            override fun onSuccess(result: List<CsrProject>?) {
                // Content becomes visible only once the project list has loaded successfully.
                binding.vProgressBar.isGone = true
                binding.vContentGroup.isVisible = true
            }

            override fun onError(code: Int, error: String?) {
                // The fragment must be attached before findNavController can be used, so a late
                // error is dropped.
                if (!isAdded) return
                if (findNavController().currentDestination?.id != club.ui.R.id.csr_intro) return
                findNavController().navigate(club.ui.ErrorDirections.toNetworkFail())
            }
        })
    }
}
