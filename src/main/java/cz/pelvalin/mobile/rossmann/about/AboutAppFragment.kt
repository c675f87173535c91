/*
 * Shows the about-app screen, with a back button and a localized toolbar title. A version label is
 * filled from fixed literals and reports clicks to the shared view model, and a website link opens
 * in the browser. Both click listeners are attached in Z0 and removed in a1. A section-view
 * analytics event is logged from C0.
 */
package cz.pelvalin.mobile.rossmann.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils
import cz.pelvalin.mobile.rossmann.databinding.FragmentContentAboutAppBinding
import utils.BrowserUtils
import viewmodel.AboutAppViewModel

class AboutAppFragment : BaseFragment2<AboutAppViewModel, FragmentContentAboutAppBinding>(
    FragmentContentAboutAppBinding::bind
) {
    override val title = "O aplikaci"

    override fun getToolbarTitle() =
        getString(R.string.information_about_application_label)

    override fun showsBackButton() = true

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_content_about_app, container, false)

    override fun getViewModelClass(): Class<AboutAppViewModel> {
        return AboutAppViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both format arguments are literals here rather than values read from the installed
        // package, so the shown version changes only when this line is edited.
        binding.vVersion.text = getString(R.string.information_about_app_version_label, "2.11.1", 4164)
    }

    override fun C0(savedInstanceState: Bundle?) {
        super.C0(savedInstanceState)

        // Skipped when saved state exists, so recreating the fragment does not log the section
        // view a second time.
        if (savedInstanceState == null) {
            FirebaseUtils(requireContext()).logEvent("section_view", bundleOf("section_name" to "O aplikaci – systémové informace"))
        }
    }

    override fun Z0() {
        super.Z0()

        binding.vWebsiteLink.setOnClickListener(this::openWebsite)
        binding.vVersion.setOnClickListener(this::navigateBack)
    }

    override fun a1() {
        super.a1()

        // Mirrors Z0 by clearing the two listeners set there, so the views stop calling back into
        // this fragment.
        binding.vWebsiteLink.setOnClickListener(null)
        binding.vVersion.setOnClickListener(null)
    }

    private fun openWebsite(view: View) {
        BrowserUtils.openUrl(requireContext(), "https://www.developer.example/")
    }

    /**
     * Only forwards the click to sharedViewModel.onVersionClicked; this fragment performs no
     * navigation itself.
     */
    private fun navigateBack(view: View) {
        sharedViewModel.onVersionClicked()
    }

}
