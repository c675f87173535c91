/*
 * Extension helpers that build a fresh DeeplinkProviderImpl from a Context or an attached
 * Fragment, and start app-internal view or custom-action intents for a URI. The Fragment variants
 * use requireContext, so they throw if the fragment is detached.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun Context.deeplinkProvider(): DeeplinkProvider = DeeplinkProviderImpl(this)

fun Fragment.deeplinkProvider(): DeeplinkProvider = requireContext().deeplinkProvider()

// Names other screens read the provider by.
val Fragment.deeplinkProvider: DeeplinkProvider get() = deeplinkProvider()

fun Fragment.deepLinks(): DeeplinkProvider = deeplinkProvider()

/**
 * setPackage limits resolution to this app's own activities, so no other app can handle the URI.
 */
fun Fragment.openUri(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(requireContext().packageName))
}

fun Fragment.openNavigate(uri: Uri) {
    startActivity(Intent("cz.pelvalin.mobile.rossmann.navigate", uri).setPackage(requireContext().packageName))
}
