/*
 * Rebuilds the category preview's navigation arguments from a Bundle. Only "erpId" must be
 * present, though its value may be null. The other arguments fall back to false or null when their
 * keys are absent.
 */
package products.filter2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import java.io.Serializable

data class CategoryPreviewFragmentArgs(
  val erpId: String?,
  val isDirectProducts: Boolean,
  val scopeId: String?,
  val productId: String?,
  val productErpId: String?,
  val filterParameters: FilterParametersArg?
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryPreviewFragmentArgs {
      // The class loader is set before reading so the Parcelable or Serializable filter parameters
      // can be unparcelled with this app's classes.
      bundle.classLoader = CategoryPreviewFragmentArgs::class.java.classLoader
      val erpId : String?
      if (bundle.containsKey("erpId")) {
        erpId = bundle.getString("erpId")
      } else {
        throw IllegalArgumentException("Required argument \"erpId\" is missing and does not have an android:defaultValue")
      }
      val directProducts : Boolean
      if (bundle.containsKey("directProducts")) {
        // The Bundle key is "directProducts", while the property it fills is isDirectProducts.
        directProducts = bundle.getBoolean("directProducts")
      } else {
        directProducts = false
      }
      val scopeId : String?
      if (bundle.containsKey("scopeId")) {
        scopeId = bundle.getString("scopeId")
      } else {
        scopeId = null
      }
      val productId : String?
      if (bundle.containsKey("productId")) {
        productId = bundle.getString("productId")
      } else {
        productId = null
      }
      val productErpId : String?
      if (bundle.containsKey("productErpId")) {
        productErpId = bundle.getString("productErpId")
      } else {
        productErpId = null
      }
      val filterParameters : FilterParametersArg?
      if (bundle.containsKey("filterParameters")) {
        // Only a FilterParametersArg that is Parcelable or Serializable can be read back;
        // otherwise UnsupportedOperationException is thrown even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
          // The nullable cast accepts a stored null, which gives null filterParameters just as a
          // missing key does.
          filterParameters = bundle.get("filterParameters") as FilterParametersArg?
        } else {
          throw UnsupportedOperationException(FilterParametersArg::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        filterParameters = null
      }
      // The values are passed by position in declaration order, so directProducts lands in
      // isDirectProducts.
      return CategoryPreviewFragmentArgs(erpId, directProducts, scopeId, productId,
          productErpId, filterParameters)
    }
  }
}
