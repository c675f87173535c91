package web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web links outside the app, in the browser the user picked. */
object Navigator2 {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
