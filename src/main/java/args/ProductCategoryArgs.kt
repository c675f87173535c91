package args

import android.os.Bundle
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg

/** The grid's arguments as openCategory and the category link put them: the category and its filters. */
data class ProductCategoryArgs(val erpId: String?, val filterParameters: FilterParametersArg?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductCategoryArgs {
            bundle.classLoader = ProductCategoryArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ProductCategoryArgs(bundle.getString("erpId"), bundle.getParcelable("filterParameters"))
        }
    }
}
