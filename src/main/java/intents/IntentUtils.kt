package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents that hand a store's phone number, web address or route to the system's apps. */
object IntentUtils {
    /** Calls the number (the caller holds CALL_PHONE). */
    fun dialNumber(context: Context, number: String) =
        context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))

    fun openWeb(context: Context, uri: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    /** Opens the route to [to] in a maps app; without [from] the app starts at the user's position. */
    fun navigateTo(context: Context, from: Pair<Float, Float>?, to: Pair<Float, Float>) {
        val origin = from?.let { "&origin=${it.first},${it.second}" } ?: ""
        openWeb(context, "https://www.google.com/maps/dir/?api=1$origin&destination=${to.first},${to.second}")
    }
}
