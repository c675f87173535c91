/*
 * Shows the Information screen, which is a list of rows that each open something when tapped.
 * Terms, contacts, FAQ and privacy rows navigate to an in-app page chosen by an InfoPage.WebView
 * constant. The complaints rows open web addresses kept in string resources through the deeplink
 * web-page route. The social icons first log an analytics event naming the network and then open
 * it through SocialLinks. The test-crash row is always hidden here.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import app.analytics.AnalyticsHub
import app.deeplink.deeplinkProvider
import analytics2.ScreenNames
import app.social.SocialLinks

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.analytics.model.SocialExternalLink
import app.binding.SettingsBinding as FragmentContentInfoBinding
import cz.pelvalin.mobile.rossmann.vo.InfoPage

import ui.base.ToolbarFragment

import viewmodels.BaseAppViewModel

class InfoFragment : ToolbarFragment<BaseAppViewModel, FragmentContentInfoBinding>(FragmentContentInfoBinding::bind) {
    override val screenName = ScreenNames.informationName

    override val viewModelClass = BaseAppViewModel::class.java

    override val title: String
        get() = getString(R.string.screen_title_information)

    override val hasBackButton = true

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_info, container, false)
    }

    private fun openInfoPage(webViewPage: InfoPage.WebView) {
        // The page travels as the constant's name string, the same form InfoPageFragment stores
        // and turns back into the constant with valueOf.
        findNavController().navigate(InfoDirections.toInfoPage(webViewPage.name))
    }

    private fun openWebPage(url: String) {
        // The URL comes from string resources, so each complaints link can be changed without
        // touching this code.
        findNavController().navigate(deeplinkProvider().webPage(url))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.termsOfUse.setOnClickListener {
            openInfoPage(InfoPage.WebView.APPLICATION_TERMS_OF_USE)
        }
        binding.generalTermsAndConditions.setOnClickListener {
            openInfoPage(InfoPage.WebView.GENERAL_TERMS_AND_CONDITIONS)
        }
        binding.eshopTermsAndConditions.setOnClickListener {
            openInfoPage(InfoPage.WebView.ESHOP_TERMS_AND_CONDITIONS)
        }
        // Unlike the rows above, the three complaints rows open plain web addresses rather than
        // InfoPage constants.
        binding.complaintsProcedure.setOnClickListener {
            openWebPage(getString(R.string.complaints_procedure_url))
        }
        binding.complaintsList.setOnClickListener {
            openWebPage(getString(R.string.complaints_list_url))
        }
        binding.complaintsWithdrawalForm.setOnClickListener {
            openWebPage(getString(R.string.complaints_withdrawal_form_url))
        }
        binding.contacts.setOnClickListener {
            openInfoPage(InfoPage.WebView.CONTACTS)
        }
        binding.faq.setOnClickListener {
            openInfoPage(InfoPage.WebView.FREQUENTLY_ASKED_QUESTIONS)
        }

        binding.privacyPolicy.setOnClickListener {
            openInfoPage(InfoPage.WebView.PRIVACY_POLICY)
        }

        binding.aboutApp.setOnClickListener {
            findNavController().navigate(InfoDirections.toAboutApp())
        }

        // This is hidden unconditionally, so the row never shows on this screen.
        binding.testCrash.visibility = View.GONE

        binding.instagramIcon.setOnClickListener {
            // The event records which network was tapped, and it is logged before the external app
            // or browser is opened.
            AnalyticsHub.trackEvent(Events.Informations.socialExternalLinkTap(SocialExternalLink.INSTAGRAM))

            SocialLinks.openInstagram(requireContext())
        }

        binding.facebookIcon.setOnClickListener {
            AnalyticsHub.trackEvent(Events.Informations.socialExternalLinkTap(SocialExternalLink.FACEBOOK))

            SocialLinks.openFacebook(requireContext())
        }

        binding.webIcon.setOnClickListener {
            AnalyticsHub.trackEvent(Events.Informations.socialExternalLinkTap(SocialExternalLink.ROSSMANN))

            SocialLinks.openWebsite(requireContext())
        }
    }
}
