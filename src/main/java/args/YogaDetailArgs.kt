package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The yoga module screen's argument: the module to show. */
class YogaDetailArgs(val moduleId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = YogaDetailArgs(requireNotNull(bundle.getString("moduleId")))
    }
}
