package cz.pelvalin.flow.rossmann.rossmanek

import android.os.Bundle
import androidx.navigation.NavArgs

/** The children's club screen's arguments: the article to open, from a shared link. */
class RossmanekFragmentArgs(val articleUrl: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RossmanekFragmentArgs(bundle.getString("articleUrl"))
    }
}
