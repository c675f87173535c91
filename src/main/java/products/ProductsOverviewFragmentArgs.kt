/*
 * Holds the two optional navigation arguments for the products overview screen and rebuilds them
 * from a Bundle. fromBundle reads each key only if it is present, so a missing key leaves that
 * argument null. It throws if the filter type is neither Parcelable nor Serializable.
 */
package products

import android.os.Bundle
import android.os.Parcelable
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import java.io.Serializable
import androidx.navigation.NavArgs

data class ProductsOverviewFragmentArgs(
  val erpId: String? = null,
  val filterParameters: FilterParametersArg? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductsOverviewFragmentArgs {
      // Set before any read so the Bundle can unparcel the filter type with this app's class
      // loader.
      bundle.classLoader = ProductsOverviewFragmentArgs::class.java.classLoader
      val erpId : String?
      if (bundle.containsKey("erpId")) {
        erpId = bundle.getString("erpId")
      } else {
        erpId = null
      }
      val filterParameters : FilterParametersArg?
      if (bundle.containsKey("filterParameters")) {
        if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
          filterParameters = bundle.get("filterParameters") as FilterParametersArg?
        } else {
          throw UnsupportedOperationException(FilterParametersArg::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        filterParameters = null
      }
      return ProductsOverviewFragmentArgs(erpId, filterParameters)
    }
  }
}
