/*
 * Shows the details of one charity project, looked up by the id passed under KEY_PROJECT_ID.
 * onInit reads that id and asks the view model to load it, and it fails fast if the id is missing.
 * onViewCreated observes the loaded project and switches between a loading state, the filled card,
 * popping back when the result is null, and the network-failure screen on error.
 */
package cz.pelvalin.flow.rossmann.csr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.extensions.setFontStyledHtml
import app.result.Result
import club.ui.ErrorDirections
import coil.load
import cz.pelvalin.mobile.rossmann.club.models.CsrProject

class CsrProjectDetailFragment :
    ui.base.ToolbarFragment<viewmodels.ProjectViewModel, cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrProjectDetailBinding>(cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrProjectDetailBinding::bind) {

    override val title: String
        get() = getString(club.ui.R.string.csr_title)

    override val hasBackButton: Boolean
        get() = true

    override val screenName: String = analytics2.ScreenNames.csrProjectDetailName

    override val viewModelClass = viewmodels.ProjectViewModel::class.java

    override fun onInit() {
        // A missing id is a caller error, so an IllegalArgumentException is thrown instead of
        // loading nothing.
        val projectId = arguments?.getString(KEY_PROJECT_ID)
            ?: throw IllegalArgumentException("Arguments do not contain required values")
        viewModel.loadProject(projectId)
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(club.ui.SliderLayoutIds.CSR_PROJECT_DETAIL, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProject()
    }

    private fun observeProject() {
        viewModel.projectData.observe(viewLifecycleOwner, object : Result.ResultObserver<CsrProject>() {
            // While loading, the image and card are hidden so no partly filled content shows.
            override fun onIdle() {
                binding.vProgressBar.isVisible = true
                binding.vProjectImage.isGone = true
                binding.vProjectCard.isGone = true
            }

            override fun onSuccess(result: CsrProject?) {
                if (result != null) {
                    binding.vProjectImage.load(result.image?.url?.url)
                    // The partner logo is shown only when the project has one; the load call still
                    // runs with a null URL.
                    binding.vProjectPartnerLogo.isVisible = result.logo != null
                    binding.vProjectPartnerLogo.load(result.logo?.url?.url)
                    binding.vProjectName.text = result.name
                    binding.vProjectText.setFontStyledHtml(result.description)
                    // Without a web URL the button is hidden; the listener reads the URL again and
                    // checks it, so openUrl only ever gets a non-null value.
                    binding.vButton.isGone = result.webUrl == null
                    binding.vButton.setOnClickListener {
                        val url = result.webUrl
                        if (url != null) navigation.Navigator.openUrl(requireContext(), url, true)
                    }

                    // Content is revealed only after every field is filled.
                    binding.vProgressBar.isGone = true
                    binding.vProjectImage.isVisible = true
                    binding.vProjectCard.isVisible = true
                } else {
                    // A successful but empty result leaves nothing to show, so the screen closes.
                    findNavController().popBackStack()
                }
            }

            override fun onError(code: Int, error: String?) {
                findNavController().navigate(club.ui.ErrorDirections.toNetworkFail())
            }
        })
    }

    companion object {
        /**
         * Argument key that callers must set to the project id.
         */
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
    }
}
