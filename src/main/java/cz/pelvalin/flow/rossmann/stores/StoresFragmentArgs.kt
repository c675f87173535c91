package cz.pelvalin.flow.rossmann.stores

import android.os.Bundle
import androidx.navigation.NavArgs

/** The store map's arguments: a search to apply, or the store to open. */
class StoresFragmentArgs(val searchQuery: String?, val storeCode: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StoresFragmentArgs(bundle.getString("searchQuery"), bundle.getString("storeCode"))
    }
}
