/*
 * Navigation arguments for the quick navigation screen: one optional category ERP id, read from a
 * Bundle by fromBundle.
 */
package catalog.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuickNavigationFragmentArgs(
    val categoryErpId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickNavigationFragmentArgs {
            bundle.setClassLoader(QuickNavigationFragmentArgs::class.java.classLoader)
            val categoryErpId : String?
            if (bundle.containsKey("categoryErpId")) {
                categoryErpId = bundle.getString("categoryErpId")
            } else {
                categoryErpId = null
            }
            return QuickNavigationFragmentArgs(categoryErpId)
        }
    }
}
