/*
 * Renders a close bar above a web view that loads the survey URL, with a full-screen progress
 * indicator over it while pages load. Any request leaving the starting host counts as finished
 * feedback.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.cls

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.ui.components.state.FullscreenProgress
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithClose
import cz.pelvalin.flow.rossmann.ui.components.webview.ConfigurableWebView

@Composable
internal fun ClsScreen(url: String, title: String, onFinished: () -> Unit, onClose: () -> Unit) {

    // Parsed again only when url changes; host is null if the URL has none.
    val host = remember(url) {
        Uri.parse(url).host
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TopAppBarWithClose(title, onClose)
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Starts true so the progress shows before the web view reports its first loading
            // change.
            var isLoading by remember { mutableStateOf(true) }
            // shouldOverrideUrl always returns false, so the web view loads every request itself.
            // Each request to another host, for example a redirect after submitting, calls
            // onFinished again; a null request or URL does nothing.
            ConfigurableWebView(
                url = url,
                onLoadingChanged = { isLoading = it },
                shouldOverrideUrl = { request: WebResourceRequest? ->
                    // Navigating away from the survey host finishes the feedback
                    val requestUrl = request?.url
                    if (requestUrl != null && requestUrl.host != host) onFinished.invoke()
                    false
                }
            )
            // Drawn after the web view in the Box, so the progress sits on top of it.
            if (isLoading) {
                RossmannDesignSystem { FullscreenProgress() }
            }
        }
    }
}
