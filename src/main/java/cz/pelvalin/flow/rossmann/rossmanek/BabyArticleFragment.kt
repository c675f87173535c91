/*
 * Shows an article page from a url argument in a WebView and keeps the WebView state across view
 * and instance recreation. onDestroyView saves the state into webViewState, and
 * onSaveInstanceState copies that bundle out. onViewCreated restores from that state, or loads the
 * url when nothing is saved. Reloads come through navigationEvent on a view model shared with the
 * parent fragment when there is one, and the retry button asks that view model to fire it.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import analytics2.ScreenNames
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.club.viewmodel.ClubWelcomeViewModel
import binding.WebPageBinding as FragmentTabWebviewBinding
import cz.pelvalin.mobile.rossmann.R
import ui.base.ToolbarFragment
import app.analytics2.addAnalyticsInterface

class BabyArticleFragment : ToolbarFragment<ClubWelcomeViewModel, FragmentTabWebviewBinding>(
    FragmentTabWebviewBinding::bind
) {

    companion object {
        private const val KEY_ARTICLE_URL = "KEY_ARTICLE_URL"
        private const val KEY_WEB_VIEW_STATE_BUNDLE = "KEY_WEB_VIEW_STATE_BUNDLE"
    }

    private val defaultScreenName = ScreenNames.clubArticleDetailName

    /**
     * Always the default screen name. It is used as the analytics screen name, not the loaded
     * url.
     */
    protected val analyticsScreenName: String
        get() = defaultScreenName

    /**
     * Read lazily, so a missing argument throws only when the page has to be loaded from scratch.
     */
    private val url by lazy {
        arguments?.getString(KEY_ARTICLE_URL, null)
            ?: throw IllegalArgumentException("Arguments do not contain required values")
    }

    private var webViewState = Bundle()

    private fun observeReloadEvent() {
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            binding.progress.show()
            binding.webView.reload()
        }
    }

    override fun onDestroyView() {
        binding.webView.saveState(webViewState)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_WEB_VIEW_STATE_BUNDLE, webViewState)
        super.onSaveInstanceState(outState)
    }

    override val screenName get() = analyticsScreenName

    override fun onResume() {
        super.onResume()
        // The retry listener is attached only while the fragment is resumed and is removed again
        // in onPause.
        binding.button.setOnClickListener(::onRetryClicked)
    }

    override fun onPause() {
        super.onPause()
        binding.button.setOnClickListener(null)
    }

    private fun onRetryClicked(view: View) {
        viewModel.triggerNavigation()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            addAnalyticsInterface()
        }

        // The field wins when only the view was destroyed and the fragment kept its state in
        // memory. Otherwise the saved instance bundle is used, and an empty bundle means a fresh
        // load of the url.
        webViewState = when {
            !webViewState.isEmpty -> webViewState
            else -> savedInstanceState?.getBundle(KEY_WEB_VIEW_STATE_BUNDLE) ?: Bundle()
        }

        when {
            webViewState.isEmpty -> binding.webView.loadUrl(url)
            else -> binding.webView.restoreState(webViewState)
        }
        observeReloadEvent()
    }

    override val viewModelClass = ClubWelcomeViewModel::class.java

    override val viewModelOwner: Fragment get() = parentFragment ?: this

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_webview, container, false)
    }

    override val title get() = getString(R.string.screen_title_rossmanek)
    override val hasBackButton = true
    /**
     * Reading this getter has a side effect: when the WebView has history, it steps back and
     * reports the back press as handled. Otherwise the base class decides.
     */
    override val shouldInterceptBack: Boolean
        get() = when {
            binding.webView.canGoBack() -> {
                binding.webView.goBack()
                true
            }
            else -> super.shouldInterceptBack
        }
}
