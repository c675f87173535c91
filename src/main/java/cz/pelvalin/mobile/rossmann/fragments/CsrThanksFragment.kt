/*
 * Shows a thank-you screen listing the CSR projects passed in the fragment arguments, one
 * CampaignRatioView row each, with every row's ratio drawn against the largest ratio in the list.
 * The projects array is read lazily on the first onViewCreated, and both the in-layout back button
 * and the system back press navigate up.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import nb.CarouselPromotionDetailViewModel
import ui.base.BaseFragment
import sf.CampaignRatioView
import tb.FragmentCsrThanksBinding

class CsrThanksFragment : BaseFragment<CarouselPromotionDetailViewModel, FragmentCsrThanksBinding>(FragmentCsrThanksBinding::bind) {

    /**
     * Lazy, so the arguments are read on first use. Throws if KEY_PROJECTS is missing; elements
     * that are not CsrProject are skipped.
     */
    private val projects by lazy { requireNotNull(requireArguments().getParcelableArray(KEY_PROJECTS)).filterIsInstance<CsrProject>() }

    override val screenName: String = "CSR Poděkování"

    companion object {

        private const val KEY_PROJECTS = "KEY_PROJECTS"
    }

    override fun getViewModelClass(): Class<CarouselPromotionDetailViewModel> {
        return CarouselPromotionDetailViewModel::class.java
    }

    override fun isRootScreen(): Boolean = false

    override val title: String
        get() = getString(R.string.csr_title)

    /**
     * Navigates up itself and returns true, so a system back press does the same as
     * binding.backButton.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigateUp()
        return true
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_csr_thanks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Null ratios count as 0 here and below; for ratios 30, null and 70 the maximum is 70, so
        // rows get 30/70, 0/70 and 70/70, and an empty list gives 0.
        val maxCampaignRatio = projects.maxByOrNull { it.campaignRatio ?: 0 }?.campaignRatio ?: 0
        for (project in projects) {

            val itemView = CampaignRatioView(requireContext())
             itemView.setTitle(project.name)
             itemView.setRatio(project.campaignRatio ?: 0, maxCampaignRatio)
            binding.projectsContainer.addView(itemView)
        }
    }
}
