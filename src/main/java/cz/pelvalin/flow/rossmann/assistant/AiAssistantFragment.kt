/*
 * Shows the AI assistant as a web page inside a Compose surface, with a close button that pops the
 * back stack. onCreate builds one WebView with JavaScript enabled and gives its page handling to
 * AiAssistantWebViewClient. It then loads the URL that the view model returns, from a coroutine.
 * The composable content reuses that same WebView, and onDestroy releases it.
 */
package cz.pelvalin.flow.rossmann.assistant

import aiassistant.AiAssistantViewModel
import aiassistant.AiAssistantWebViewClient
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import cz.pelvalin.flow.rossmann.ui.components.buttons.BottomSheetCloseButton
import cz.pelvalin.mobile.rossmann.actions.Router
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.compose.ComposeFragment
import theme.AppTheme

class AiAssistantFragment : ComposeFragment() {
    
    private val actions by inject<Router<Uri?>>()
    
    private val viewModel by viewModel<AiAssistantViewModel>()
    
    /**
     * Created in onCreate, so it exists before content is composed; the AndroidView factory hands
     * back this same instance rather than building a new one.
     */
    private lateinit var webView: WebView
    
    override val content: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.clip(AppTheme.shapes.large),
            color = AppTheme.colors.surface,
            content = {
                Box(
                    contentAlignment = Alignment.TopStart,
                    content = {
                        AndroidView(
                            factory = { webView },
                            modifier = Modifier.fillMaxSize()
                        )
                        BottomSheetCloseButton(onCloseClick = {
                            findNavController().popBackStack()
                        })
                    }
                )
            }
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AiAssistantWebViewClient(actions) {
            webView.findNavController().navigate(it)
        }
        // The URL comes from a suspend call, so it is loaded in a coroutine tied to the fragment
        // lifecycle; the page stays blank until that call returns.
        lifecycleScope.launch {
            webView.loadUrl(viewModel.getAssistantUrl())
        }
    }
    
    override fun onDestroy() {
        // Releases the WebView before the fragment itself is torn down.
        webView.destroy()
        super.onDestroy()
    }
}
