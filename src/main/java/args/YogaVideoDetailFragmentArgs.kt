package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The yoga video screen's arguments: the module, the video and the category it was opened from. */
class YogaVideoDetailFragmentArgs(val programId: String, val videoId: String, val categoryId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = YogaVideoDetailFragmentArgs(
            requireNotNull(bundle.getString("programId")), requireNotNull(bundle.getString("videoId")), requireNotNull(bundle.getString("categoryId")),
        )
    }
}
