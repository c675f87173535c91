/*
 * Shows an about screen: once the view exists, it connects the toolbar to the navigation
 * controller, fills the version header from the Koin-supplied AppInfoViewModel and opens the view
 * model's site URL when the web label is tapped. The screen and the about-app section are tracked
 * in onResume, not at creation, so every return to the foreground logs them again.
 */
package cz.pelvalin.flow.rossmann.about

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import analytics2.ScreenNames
import app.analytics.AnalyticsHub
import app.ids2.AppInfoViewModel
import app.ids2.LayoutIds
import app.ids2.StringIds
import cz.pelvalin.flow.rossmann.about.databinding.FragmentContentAboutAppBinding
import cz.pelvalin.mobile.extensions.setupWithNavController
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.SectionViewOptions
import cz.pelvalin.mobile.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import web.Navigator2

internal class AboutAppFragment : Fragment(LayoutIds.about_app_fragment) {

    private val binding by viewBinding(FragmentContentAboutAppBinding::bind)

    private val viewModel by viewModel<AppInfoViewModel>()

    override fun onResume() {
        super.onResume()
        AnalyticsHub.trackScreen(ScreenNames.aboutAppName)
        AnalyticsHub.trackEvent(Events.Informations.sectionView(
            SectionViewOptions.ABOUT_APP_SYSTEM_INFORMATION
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupWithNavController(findNavController())
        // The format string gets the version name as its first argument and the version code as
        // its second.
        binding.versionHeader.text = getString(StringIds.about_app_version, viewModel.versionName, viewModel.versionCode)
        binding.openWebLabel.setOnClickListener(::onLinkClick)
    }

    private fun onLinkClick(view: View) {
        Navigator2.openUrl(requireContext(), viewModel.siteUrl)
    }
}
