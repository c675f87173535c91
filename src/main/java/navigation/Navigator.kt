package navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink.deeplinkProvider
import cz.pelvalin.mobile.rossmann.deeplinks.createAppLinkRouter

/**
 * Opens web links: internal ones (the chain's own web) in this app, on the screen its link table routes them to (asked as
 * NativeAppWebViewClient asks it), else as a page on its web page screen; the rest in the browser.
 */
object Navigator {

    fun openUrl(context: Context, url: String, isInternal: Boolean = false) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val inApp = Intent(intent).setPackage(context.packageName)
        if (isInternal && inApp.resolveActivity(context.packageManager) != null) {
            if (createAppLinkRouter(context) { null }.resolve(intent.data!!) == null) inApp.data = context.deeplinkProvider().webPage(url)
            context.startActivity(inApp)
            return
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser on the device: the link is not opened.
        }
    }
}
