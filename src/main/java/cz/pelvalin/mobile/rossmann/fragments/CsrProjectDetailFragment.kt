/*
 * Shows one charity project in detail: its image, optional partner logo, name, HTML description
 * and an optional web button. The project id comes from the KEY_PROJECT_ID argument, and loadData
 * fails fast without it. The id is handed to CsrProjectDetailViewModel, and the fragment renders
 * whatever the project LiveData emits. While loading, the image and card are hidden behind the
 * progress bar. A null result closes the screen, error code 451 opens login and any other error
 * opens the network failure screen.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import databinding.FragmentCsrProjectDetailBinding
import extensions.loadImage
import extensions.setHtmlText
import login.LoginNavigation
import navigation.CsrProjectDetailFragmentDirections
import app.result.Result as Resource
import utils.UrlOpener
import viewmodels.CsrProjectDetailViewModel

class CsrProjectDetailFragment : BaseFragment2<CsrProjectDetailViewModel, FragmentCsrProjectDetailBinding>(
        FragmentCsrProjectDetailBinding::bind) {

    // PRIVATE DATA ////////////////////////////////////////////////////////////////////////////////

    private val screenName = "CSR Detail projektu"

    // OVERRIDDEN METHODS //////////////////////////////////////////////////////////////////////////

    override fun getToolbarTitle() = getString(R.string.csr_title)

    override fun hasBackButton() = true

    override fun getScreenName() = screenName

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_csr_project_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProject()
    }

    override fun getViewModelClass() = CsrProjectDetailViewModel::class.java

    /**
     * Reads the id from the fragment arguments; a missing or null id throws
     * IllegalArgumentException instead of loading nothing.
     */
    override fun loadData() {
        if (arguments?.getString(KEY_PROJECT_ID) != null) {
            viewModel.loadProject(arguments?.getString(KEY_PROJECT_ID)!!)
        } else {
            throw IllegalArgumentException("Arguments do not contain required values")
        }
    }

    // PRIVATE METHODS /////////////////////////////////////////////////////////////////////////////

    private fun observeProject() {
        // Each emission re-renders the whole card, and the image and card stay hidden until a
        // non-null project has been bound.
        viewModel.project.observe(viewLifecycleOwner, object : Resource.ResourceListener<CsrProject> {
            override fun onLoading() {
                binding.vProgressBar.visibility = View.VISIBLE
                binding.vProjectImage.visibility = View.GONE
                binding.vProjectCard.visibility = View.GONE
            }

            override fun onSuccess(project: CsrProject?) {
                // A successful but empty result leaves the screen by popping the back stack, with
                // no message shown.
                if (project == null) {
                    findNavController().popBackStack()
                    return
                }

                binding.vProjectImage.loadImage(project.image?.url, this@CsrProjectDetailFragment)

                // The logo view is hidden when the project has no logo object, yet loadImage is
                // still called with a null URL.
                binding.vProjectPartnerLogo.visibility = if (project.logo != null) View.VISIBLE else View.GONE
                binding.vProjectPartnerLogo.loadImage(project.logo?.url, this@CsrProjectDetailFragment)

                binding.vProjectName.text = project.name

                binding.vProjectText.setHtmlText(project.description)

                // The button is visible only for projects with a web URL. The click handler checks
                // the URL again, so a hidden button does nothing even if triggered.
                binding.vButton.visibility = if (project.webUrl != null) View.VISIBLE else View.GONE
                binding.vButton.setOnClickListener {
                    project.webUrl?.let { url ->
                        UrlOpener.openUrl(requireContext(), url, true)
                    }
                }

                // Visibility is switched only after every view is bound, so a half-filled card is
                // never shown.
                binding.vProgressBar.visibility = View.GONE
                binding.vProjectImage.visibility = View.VISIBLE
                binding.vProjectCard.visibility = View.VISIBLE
            }

            override fun onError(code: Int, message: String?) {
                if (code == 451) {
                    LoginNavigation.navigateToLogin(this@CsrProjectDetailFragment)
                } else {
                    // Unlike the intro screen, this navigation does not check the current
                    // destination first.
                    findNavController().navigate(CsrProjectDetailFragmentDirections.toNetworkFail())
                }
            }
        })
    }

    companion object {

        /**
         * Argument key the caller must set to a project id string.
         */
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
    }
}
