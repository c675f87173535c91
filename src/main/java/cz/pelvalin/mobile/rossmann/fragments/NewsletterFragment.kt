/*
 * Shows a web page from the navigation arguments in a WebView with JavaScript and an analytics
 * bridge, under a toolbar whose back arrow steps back through web history before leaving the
 * screen. Each onPause saves the WebView state into webViewState, and onSaveInstanceState copies
 * that bundle into the instance state. On view creation the saved state is restored in preference
 * to loading args.url again, so returning to the screen keeps the page and its history. The
 * progress indicator stays until the web client's third callback swaps it for the web view.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils
import cz.pelvalin.mobile.rossmann.utils.webview.AnalyticsWebInterface
import cz.pelvalin.mobile.rossmann.utils.webview.NativeAppWebViewClient
import cz.pelvalin.mobile.viewbinding.viewBinding
import md.NewsletterFragmentArgs
import app.ui.binding2.WebScreenBinding as FragmentNewsletterBinding

class NewsletterFragment : Fragment(R.layout.fragment_newsletter) {
    private val binding by viewBinding(FragmentNewsletterBinding::bind)

    private val args by navArgs<NewsletterFragmentArgs>()

    /**
     * Outlives the view while the fragment instance lives; an empty bundle means no state has been
     * saved yet.
     */
    private var webViewState = Bundle()

    companion object {
        private const val KEY_WEB_VIEW_STATE_BUNDLE = "KEY_WEB_VIEW_STATE_BUNDLE"
    }

    override fun onPause() {
        super.onPause()
        // Taken here while binding.webView still exists; onSaveInstanceState only copies this
        // bundle.
        webViewState = Bundle().also { binding.webView.saveState(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(KEY_WEB_VIEW_STATE_BUNDLE, webViewState)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.setJavaScriptEnabled(true)
        binding.webView.webViewClient = NativeAppWebViewClient(
            { uri -> NavHostFragment.findNavController(this).navigate(uri) },
            { },
            {
                lifecycleScope.k {
                    binding.progress.isVisible = false
                    binding.webView.isVisible = true
                }
            })

        binding.webView.addJavascriptInterface(
            AnalyticsWebInterface(
                FirebaseUtils(requireContext()).analytics
            ), "AnalyticsWebInterface"
        )
        binding.toolbar.isVisible = true
        // A null or blank title leaves the toolbar's existing title.
        if (!args.title.isNullOrBlank()) {
            binding.toolbar.title = args.title
        }
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        // State held in memory wins over the saved instance state, which covers a recreated
        // fragment; with neither, an empty bundle leads to a fresh load below.
        webViewState = if (!webViewState.isEmpty) {
            webViewState
        } else {
            savedInstanceState?.getBundle(KEY_WEB_VIEW_STATE_BUNDLE) ?: Bundle()
        }

        if (webViewState.isEmpty) {
            binding.webView.loadUrl(args.url)
        } else {
            binding.webView.restoreState(webViewState)
        }
    }
}
