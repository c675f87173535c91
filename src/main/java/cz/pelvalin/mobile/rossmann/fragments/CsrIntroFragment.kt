/*
 * Shows the charity campaign intro screen: a partner pager with page dots, a rules link and a
 * donate button, all filled from two LiveData streams on CsrIntroViewModel. The campaign stream
 * shows the progress bar and fills the partner pager, or, when the response has no active
 * campaign, moves on to the summary screen with the recapitulation data. The projects stream is
 * the one that hides the progress bar and reveals the content. Its loaded list is also what the
 * donate button passes on. Error code 451 on either stream sends the user to login, and any other
 * error code opens the network failure screen.
 */
package cz.pelvalin.mobile.rossmann.fragments

import adapters.PartnerPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import databinding.FragmentCsrIntroBinding
import extensions.fromHtml
import app.extensions.underline
import login.LoginNavigation
import models.CampaignData
import navigation.CsrIntroFragmentDirections
import app.result.Result as Resource
import utils.UrlOpener
import viewmodels.CsrIntroViewModel

class CsrIntroFragment :
        BaseFragment2<CsrIntroViewModel, FragmentCsrIntroBinding>(FragmentCsrIntroBinding::bind) {

    // PRIVATE DATA ////////////////////////////////////////////////////////////////////////////////

    private val adapter = PartnerPagerAdapter()

    private val screenName = "CSR intro"

    // OVERRIDDEN METHODS //////////////////////////////////////////////////////////////////////////

    override fun getToolbarTitle(): String = getString(R.string.csr_title)

    override fun hasBackButton(): Boolean = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_csr_intro, container, false)
    }

    override fun getScreenName() = screenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vPartnersTitle.text = fromHtml(getString(R.string.csr_intro_partners_title))

        adapter.attach(this)

        binding.vPartnerViewPager.adapter = adapter
        // The dots indicator is bound to the pager only after the pager has its adapter.
        binding.vPartnerViewPagerDots.setup(binding.vPartnerViewPager)

        binding.vRulesLink.underline()
        binding.vRulesLink.setOnClickListener { openRulesPage(it) }

        binding.vDonateButton.setOnClickListener { openDonateScreen(it) }

        observeViewModel()
    }

    override fun getViewModelClass() = CsrIntroViewModel::class.java

    // PRIVATE METHODS /////////////////////////////////////////////////////////////////////////////

    private fun observeViewModel() {
        // The campaign stream shows the progress bar while loading but never hides it on success;
        // the projects listener below does that, so content appears only once projects have
        // loaded.
        viewModel.campaign.observe(viewLifecycleOwner, object : Resource.ResourceListener<CampaignData> {

            override fun onLoading() {
                binding.vProgressBar.visibility = View.VISIBLE
                binding.vContentGroup.visibility = View.GONE
            }

            override fun onSuccess(data: CampaignData?) {
                val campaign = data?.campaign
                // A success without a campaign object is treated as "campaign finished": this
                // screen is replaced by the summary screen, which gets the recapitulation
                // (possibly null).
                if (campaign != null) {
                    adapter.setItems(campaign.partners ?: emptyList())
                    // The dots row is shown only when there is something to swipe, e.g. three
                    // partners show dots, while one partner or an empty or null list hides them.
                    binding.vPartnerViewPagerDotsContainer.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
                } else {
                    // The action is taken only while the current destination is still this screen,
                    // so a repeated callback after navigation has already left does not run the
                    // action from another destination.
                    if (findNavController().currentDestination?.id == R.id.csr) {
                        findNavController().navigate(CsrIntroFragmentDirections.toSummary(data?.recapitulation))
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                // Error code 451 leads to the login flow instead of the failure screen.
                if (code == 451) {
                    LoginNavigation.navigateToLogin(this@CsrIntroFragment)
                } else {
                    if (findNavController().currentDestination?.id == R.id.csr) {
                        findNavController().navigate(CsrIntroFragmentDirections.toNetworkFailFragment())
                    }
                }
            }
        })

        viewModel.projects.observe(viewLifecycleOwner, object : Resource.ResourceListener<List<CsrProject>> {

            override fun onLoading() {
                // The loading state is already handled by the viewModel.campaign
            }

            // The loaded list itself is not used here; it is read later from viewModel.projects
            // when donating.
            override fun onSuccess(data: List<CsrProject>?) {
                binding.vProgressBar.visibility = View.GONE
                binding.vContentGroup.visibility = View.VISIBLE
            }

            override fun onError(code: Int, message: String?) {
                // Late errors after the fragment is detached are dropped, because navigation needs
                // an attached fragment.
                if (!isAdded) {
                    return
                }

                if (code == 451) {
                    LoginNavigation.navigateToLogin(this@CsrIntroFragment)
                } else {
                    if (findNavController().currentDestination?.id == R.id.csr) {
                        findNavController().navigate(CsrIntroFragmentDirections.toNetworkFailFragment())
                    }
                }
            }
        })
    }

    private fun openRulesPage(view: View) {
        UrlOpener.openUrl(requireContext(), "https://www.drugstore.example/pomahame/pravidla-charitativniho-projektu", true)
    }

    private fun openDonateScreen(view: View) {
        // Passes whatever projects are currently held; if they have not loaded or loaded as null,
        // the donate screen gets an empty array.
        findNavController().navigate(CsrIntroFragmentDirections.toDonate(
                (viewModel.projects.value?.data ?: emptyList()).toTypedArray()))
    }

    companion object
}
