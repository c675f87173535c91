package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the CLS survey sheet (destination `cls` in xml/navigation_main): the survey's dm, the store and the date. */
data class ClsBottomSheetArgs(val dm: String, val store: String, val date: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ClsBottomSheetArgs(
            requireNotNull(bundle.getString("dm")), requireNotNull(bundle.getString("store")), requireNotNull(bundle.getString("date")),
        )
    }
}
