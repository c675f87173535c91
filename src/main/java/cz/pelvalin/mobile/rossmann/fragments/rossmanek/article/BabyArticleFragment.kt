/*
 * Shows an article from a URL passed in the fragment arguments inside a WebView with JavaScript
 * and an analytics bridge, and keeps its page history when the view is recreated or the state is
 * saved. onDestroyView copies the WebView state into webViewState, onSaveInstanceState puts that
 * bundle into outState, and onViewCreated either restores it or loads the URL fresh. The view
 * model drives reloads and the offline screen, and a back press steps back through the WebView
 * history before the base class handles it.
 */
package cz.pelvalin.mobile.rossmann.fragments.rossmanek.article

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.OfflineActivity
import cz.pelvalin.mobile.rossmann.utils.webview.AnalyticsWebInterface
import ui.base.ToolbarFragment as BaseFragment2
import babyarticle.BabyArticleViewModel
import cz.pelvalin.mobile.rossmann.databinding.FragmentTabWebviewBinding

class BabyArticleFragment :
    BaseFragment2<BabyArticleViewModel, FragmentTabWebviewBinding>(FragmentTabWebviewBinding::bind) {

    companion object

    /**
     * Read lazily, so a missing "KEY_ARTICLE_URL" throws IllegalArgumentException only when
     * onViewCreated first loads the URL.
     */
    private val articleUrl: String by lazy {
        arguments?.getString("KEY_ARTICLE_URL", null) ?: throw IllegalArgumentException("Arguments do not contain required values")
    }

    /**
     * Held by the fragment rather than the view, so a view rebuilt from the back stack can restore
     * history without any saved instance state.
     */
    private var webViewState: Bundle = Bundle()

    override val title = "Klubík detail článku"

    override fun getHostFragment(): Fragment = this.parentFragment ?: this

    override fun getViewModelClass() = BabyArticleViewModel::class.java

    override fun getToolbarTitle() = getString(R.string.screen_title_rossmanek)

    override fun showsActionBar() = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tab_webview, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Attached only between onStart and onStop, so taps outside that window never reach the
        // view model.
        binding.retryButton.setOnClickListener { viewModel.retry() }
    }

    override fun onStop() {
        super.onStop()
        binding.retryButton.setOnClickListener(null)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.addJavascriptInterface(AnalyticsWebInterface(analyticsProvider.analytics), "AnalyticsWebInterface")
        // State kept from a destroyed view wins over the saved instance state
        webViewState = if (webViewState.isEmpty) savedInstanceState?.getBundle("KEY_WEB_VIEW_STATE_BUNDLE") ?: Bundle() else webViewState
        // An empty bundle means nothing was kept or saved, so the page is fetched from the URL
        // instead.
        if (webViewState.isEmpty) {
            binding.webView.loadUrl(articleUrl)
        } else {
            binding.webView.restoreState(webViewState)
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.reloadEvent.observe(viewLifecycleOwner, {
            binding.stateView.showLoading()
            // The loading state is shown first and the WebView then reloads its current page, not
            // necessarily articleUrl.
            binding.webView.reload()
        })
        viewModel.offline.observe(viewLifecycleOwner, Observer { offline ->
            if (offline == true && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                OfflineActivity.start(requireContext(), null)
            }
        })
    }

    override fun onDestroyView() {
        // Writes into the same bundle that onViewCreated restores from and onSaveInstanceState
        // stores.
        binding.webView.saveState(webViewState)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("KEY_WEB_VIEW_STATE_BUNDLE", webViewState)
        super.onSaveInstanceState(outState)
    }

    override fun handleBackPress(): Boolean {
        // Returns true to consume the back press while the WebView has history, otherwise the base
        // class decides.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.handleBackPress()
    }
}
