/*
 * Displays one InfoPage.WebView page in a WebView, and the page is chosen by the constant's name
 * in the arguments. On first creation it logs a section-view event, then loads the page's URL or
 * restores the saved WebView history. PDF downloads go to the in-app PDF viewer, and links go
 * through NativeAppWebViewClient, which navigates in the app. Back steps through the web history
 * before leaving the screen.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import app.analytics.AnalyticsHub
import app.analytics.ScreenName
import app.deeplink.deeplinkProvider
import app.startup.AppStartupComponent
import app.analytics2.addAnalyticsInterface

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import app.binding.WebPageBinding as FragmentContentInfoPageBinding
import cz.pelvalin.mobile.rossmann.utils.webview.NativeAppWebViewClient
import cz.pelvalin.mobile.rossmann.vo.InfoPage

import ui.base.ToolbarFragment

class InfoPageFragment : ToolbarFragment<AppStartupComponent, FragmentContentInfoPageBinding>(FragmentContentInfoPageBinding::bind) {
    private val webViewPage: InfoPage.WebView by lazy {
        // A missing argument makes requireNotNull throw, and a name that matches no constant makes
        // valueOf throw, so the arguments must come from createArguments.
        InfoPage.WebView.valueOf(requireNotNull(arguments?.getString(KEY_INFO_PAGE_TYPE)))
    }

    override val screenName: String? by lazy {
        webViewPage.analyticsScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state means the fragment is being recreated, so the event is logged once per
        // visit and not again on rotation.
        if (savedInstanceState == null) {
            val events = Events.Informations

            AnalyticsHub.trackEvent(events.sectionView(webViewPage.analyticsSection))
        }
    }

    override val viewModelClass = AppStartupComponent::class.java

    override val shouldInterceptBack: Boolean get() {
        // Reading this property has a side effect: when the WebView has history it goes back one
        // page and returns true. For example, with history A then B, the first back shows A, and
        // the second falls through to the parent behaviour.
        val navigationBack = if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else
            super.shouldInterceptBack

        return navigationBack
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_content_info_page, container, false)
    }

    override val title: String
        get() = getString(webViewPage.titleRes)

    override val hasBackButton = true

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.run {
            val fragment = this@InfoPageFragment

            with(settings) {
                setJavaScriptEnabled(true)
            }
            addAnalyticsInterface()
            // Only PDF downloads are handled. Other MIME types are ignored.
            setDownloadListener { url, _, _, mimetype, _ ->
                if (mimetype == "application/pdf") {
                    val navController = fragment.findNavController()
                    val deeplink = fragment.deeplinkProvider()

                    // The fragment's title is passed along so the PDF viewer can show the same
                    // heading.
                    navController.navigate(deeplink.pdfView(url, fragment.title))
                }
            }
            setWebViewClient(NativeAppWebViewClient({ fragment.findNavController().navigate(it) }))

            // restoreState returns null when it cannot restore, and then the page is loaded fresh
            // from its URL resource.
            if (savedInstanceState == null || restoreState(savedInstanceState) == null)
                loadUrl(getString(webViewPage.urlRes))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding is available only while the view exists. When the view has already been
        // destroyed, the WebView history is not saved.
        if (view != null)
            binding.webView.saveState(outState)
    }

    companion object {
        private const val KEY_INFO_PAGE_TYPE = "KEY_INFO_PAGE_TYPE"

        /**
         * The constant is stored by name so that webViewPage can parse it back with valueOf.
         */
        fun createArguments(webViewPage: InfoPage.WebView): Bundle {
            return bundleOf(KEY_INFO_PAGE_TYPE to webViewPage.name)
        }
    }
}
