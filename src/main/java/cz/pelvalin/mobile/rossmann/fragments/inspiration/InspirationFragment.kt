/*
 * Shows a web page under a toolbar, loading the article URL from the navigation arguments or, if
 * that is null, a fixed default page. The web view's history is saved into a bundle when the view
 * is destroyed and put into the instance state, so onViewCreated can restore it instead of loading
 * again. The back press and the toolbar's up button both step back through web history before
 * leaving the screen. The reload button asks the view model to refresh, and the resulting event
 * shows progress and reloads the page.
 */
package cz.pelvalin.mobile.rossmann.fragments.inspiration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.ScreenNames
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.R
import binding.WebPageBinding as FragmentTabWebviewBinding
import cz.pelvalin.mobile.rossmann.utils.webview.NativeAppWebViewClient
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.ui.binding.setVisibleOrGone
import app.ui.args.InspirationFragmentArgs
import app.ui.args.SingleEventViewModel
import app.analytics2.addAnalyticsInterface

class InspirationFragment :
    ToolbarFragment<SingleEventViewModel, FragmentTabWebviewBinding>(
        FragmentTabWebviewBinding::bind
    ) {

    private val navArgs: InspirationFragmentArgs by navArgs()
    /**
     * All view access in this fragment goes through this binding of the fragment's view.
     */
    private val inspirationBinding by fragmentViewBinding(FragmentTabWebviewBinding::bind)

    override val screenName: String
        get() = inspirationScreenName

    override val viewModelClass = SingleEventViewModel::class.java

    override val hasBackButton = true

    // Web view state kept across view destruction and saved instance state
    private var webViewState: Bundle = Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tab_webview, container, false)
    }

    override fun onDestroyView() {
        // The state must be saved before super.onDestroyView, while the binding can still reach
        // the web view. The bundle stays on the fragment instance, so a view rebuilt from the back
        // stack can restore it.
        inspirationBinding.webView.saveState(webViewState)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the bundle last filled by onDestroyView under a fixed key, for reading in
        // onViewCreated.
        outState.putBundle(KEY_WEB_VIEW_STATE_BUNDLE, webViewState)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint(value = ["SetJavaScriptEnabled", "AddJavascriptInterface"])
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(inspirationBinding) {
            toolbar.isVisible = true
            webView.settings.javaScriptEnabled = true
            // The first callback passes its argument to the navigation controller, and the third
            // reports whether the page loaded.
            webView.webViewClient = NativeAppWebViewClient(
                { findNavController().navigate(it) },
                {},
                { webViewLoaded ->
                    lifecycleScope.launchWhenStarted {
                        progress.hide()
                        // A loaded page shows the web view and hides the layout that holds the
                        // reload button. A failed load does the reverse.
                        webView.setVisibleOrGone(webViewLoaded)
                        layout.setVisibleOrGone(!webViewLoaded)
                    }
                }
            )
            webView.addAnalyticsInterface()

            toolbar.title = getString(R.string.screen_title_inspiration)
            toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { onNavigateUpClick(this, this@InspirationFragment, it) }
            button.setOnClickListener { onReloadClick(this@InspirationFragment, it) }
        }

        // State kept in memory wins. If the fragment was recreated, the field starts empty and the
        // saved instance state is used. With neither, the result is an empty bundle.
        val lastViewState =
            if (webViewState.isEmpty) {
                savedInstanceState?.getBundle(KEY_WEB_VIEW_STATE_BUNDLE) ?: Bundle()
            } else {
                webViewState
            }
        webViewState = lastViewState

        // An empty bundle means there is no history, so the page is loaded fresh.
        if (webViewState.isEmpty) {
            inspirationBinding.webView.loadUrl(navArgs.articleUrl ?: NEWS_URL)
        } else {
            inspirationBinding.webView.restoreState(webViewState)
        }

        observeReloadEvent()
    }

    private fun observeReloadEvent() {
        // Each refresh event shows the progress indicator and then reloads the current page.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { inspirationBinding.progress.show().also { inspirationBinding.webView.reload() } }
    }

    protected  val inspirationScreenName: String = ScreenNames.inspirationName

    /**
     * Returning true means the back press was used to go back in web history. Otherwise the base
     * class decides.
     */
    override val shouldInterceptBack: Boolean get() {
        return if (inspirationBinding.webView.canGoBack()) {
            inspirationBinding.webView.goBack(); true
        } else {
            super.shouldInterceptBack
        }
    }

    companion object {
        private const val KEY_WEB_VIEW_STATE_BUNDLE = "KEY_WEB_VIEW_STATE_BUNDLE"
        private const val NEWS_URL = "https://www.drugstore.example/nativemobapp/trendy-a-inspirace"

        @JvmStatic
        private fun onNavigateUpClick(
            pageBinding: FragmentTabWebviewBinding,
            fragment: InspirationFragment,
            view: View
        ) {
            // Follows the same rule as shouldInterceptBack: it leaves the screen only when the web
            // view has no history.
            if (pageBinding.webView.canGoBack()) {
                pageBinding.webView.goBack()
            } else {
                fragment.findNavController().navigateUp()
            }
        }

        @JvmStatic
        private fun onReloadClick(
            fragment: InspirationFragment,
            view: View
        ) {
            // Sends the refresh event that observeReloadEvent handles.
            fragment.viewModel.refresh()
        }
    }

}
