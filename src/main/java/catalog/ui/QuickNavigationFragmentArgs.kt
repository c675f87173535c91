package catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuickNavigationFragmentArgs(
    val categoryErpId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickNavigationFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(QuickNavigationFragmentArgs::class.java.classLoader)
            val __categoryErpId : String?
            if (bundle.containsKey("categoryErpId")) {
                __categoryErpId = bundle.getString("categoryErpId")
            } else {
                __categoryErpId = null
            }
            return QuickNavigationFragmentArgs(__categoryErpId)
        }
    }
}
