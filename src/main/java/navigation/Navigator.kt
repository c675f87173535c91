package navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web links: internal ones (the chain's own web) in this app when it handles the link, the rest in the browser. */
object Navigator {

    fun openUrl(context: Context, url: String, isInternal: Boolean = false) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val inApp = Intent(intent).setPackage(context.packageName)
        if (isInternal && inApp.resolveActivity(context.packageManager) != null) {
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
