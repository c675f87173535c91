package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The newsletter/leaflet screen's arguments: the page to show and its title. */
class NewsletterArgs(val newsletterUri: String, val title: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = NewsletterArgs(requireNotNull(bundle.getString("newsletterUri")), bundle.getString("title"))
    }
}
