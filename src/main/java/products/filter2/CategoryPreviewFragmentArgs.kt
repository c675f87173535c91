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
      // The class loader is set before any value is read.
      bundle.classLoader = CategoryPreviewFragmentArgs::class.java.classLoader
      // The "erpId" key must be present, though its value may be null.
      val __erpId : String?
      if (bundle.containsKey("erpId")) {
        __erpId = bundle.getString("erpId")
      } else {
        throw IllegalArgumentException("Required argument \"erpId\" is missing and does not have an android:defaultValue")
      }
      // "directProducts" defaults to false when absent. The other optional arguments default to
      // null.
      val __directProducts : Boolean
      if (bundle.containsKey("directProducts")) {
        __directProducts = bundle.getBoolean("directProducts")
      } else {
        __directProducts = false
      }
      val __scopeId : String?
      if (bundle.containsKey("scopeId")) {
        __scopeId = bundle.getString("scopeId")
      } else {
        __scopeId = null
      }
      val __productId : String?
      if (bundle.containsKey("productId")) {
        __productId = bundle.getString("productId")
      } else {
        __productId = null
      }
      val __productErpId : String?
      if (bundle.containsKey("productErpId")) {
        __productErpId = bundle.getString("productErpId")
      } else {
        __productErpId = null
      }
      val __filterParameters : FilterParametersArg?
      if (bundle.containsKey("filterParameters")) {
        // This checks the declared class, not the stored value. The value is read untyped and
        // cast, so a present key with an unsupported type throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java) ||
            Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
          __filterParameters = bundle.get("filterParameters") as FilterParametersArg?
        } else {
          throw UnsupportedOperationException(FilterParametersArg::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __filterParameters = null
      }
      return CategoryPreviewFragmentArgs(__erpId, __directProducts, __scopeId, __productId,
          __productErpId, __filterParameters)
    }
  }
}
