/*
 * Shows a newsletter page in a WebView under a toolbar whose back arrow walks the page history
 * first. The view model turns the navigation argument into the URL to load, and the WebView client
 * swaps the progress indicator for the page once loading finishes. WebView history is kept in a
 * fragment-held Bundle, filled on stop and on save, so onViewCreated either restores it or loads a
 * fresh URL.
 */
package cz.pelvalin.mobile.rossmann.newsletter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.NewsletterArgs
import cz.pelvalin.mobile.rossmann.R
import app.ui.binding2.WebProgressBinding as FragmentNewsletterBinding
import cz.pelvalin.mobile.rossmann.utils.webview.NativeAppWebViewClient
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.analytics2.addAnalyticsInterface

class NewsletterFragment : Fragment(R.layout.fragment_newsletter) {

    companion object {
        private const val KEY_WEB_VIEW_STATE_BUNDLE = "KEY_WEB_VIEW_STATE_BUNDLE"
    }

    private val binding by fragmentViewBinding(FragmentNewsletterBinding::bind)

    private var webViewState = Bundle()

    private val viewModel: NewsLetterViewModel by viewModel()

    private val args: NewsletterArgs by navArgs()

    /**
     * Leaves the screen only when the WebView has no earlier page to go back to.
     */
    private fun onNavigationClick(view: View) {
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else findNavController().navigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With no view, the bundle captured in the last onStop is written out unchanged.
        if (view != null) binding.webView.saveState(webViewState)
        outState.putBundle(KEY_WEB_VIEW_STATE_BUNDLE, webViewState)
    }

    override fun onStop() {
        super.onStop()

        // The view is still alive here, before any onDestroyView, so its history is kept in memory.
        if (view != null) binding.webView.saveState(webViewState)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webViewClient = NativeAppWebViewClient(
            onDeeplinkNavigation = { uri -> findNavController().navigate(uri) },
            onStartLoading = { },
            onPageFinished = { hasAnyError ->
                lifecycleScope.launchWhenStarted {
                    binding.progressIndicator.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                }
            }
        )

        binding.webView.addAnalyticsInterface()

        binding.toolbar.isVisible = true

        // A null or blank title keeps whatever title the toolbar already has.
        if (!args.title.isNullOrBlank()) binding.toolbar.title = args.title

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The in-memory bundle wins when only the view was recreated; the saved-instance copy is
        // used after the fragment itself was recreated; otherwise state starts empty.
        webViewState = when {
            !webViewState.isEmpty -> webViewState
            savedInstanceState?.getBundle(KEY_WEB_VIEW_STATE_BUNDLE) != null -> savedInstanceState.getBundle(KEY_WEB_VIEW_STATE_BUNDLE)!!
            else -> Bundle()
        }

        // Empty state means no history to restore, so the URL is resolved and loaded once the
        // lifecycle reaches STARTED.
        if (webViewState.isEmpty) {
            lifecycleScope.launch {
                val uri = viewModel.getUserNewsletterUri(args.newsletterUri)

                withStarted { binding.webView.loadUrl(uri) }
            }
        } else binding.webView.restoreState(webViewState)
    }
}
