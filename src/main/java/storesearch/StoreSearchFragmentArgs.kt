/*
 * Holds the three navigation arguments for store search and rebuilds them from a Bundle.
 * fromBundle reads deliveryServiceId, storeType and analyticsName in that order, and each must be
 * present and non-null. The first one that is missing or null throws IllegalArgumentException, so
 * later keys are not read.
 */
package storesearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import java.io.Serializable

public data class StoreSearchFragmentArgs(
  public val deliveryServiceId: String,
  public val storeType: StoreType,
  public val analyticsName: DeliveryServiceName,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreSearchFragmentArgs {
      // Uses this class's loader so that Parcelable and Serializable values are restored with the
      // app's classes.
      bundle.setClassLoader(StoreSearchFragmentArgs::class.java.classLoader)
      val deliveryServiceId : String?
      if (bundle.containsKey("deliveryServiceId")) {
        deliveryServiceId = bundle.getString("deliveryServiceId")
        if (deliveryServiceId == null) {
          throw IllegalArgumentException("Argument \"deliveryServiceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deliveryServiceId\" is missing and does not have an android:defaultValue")
      }
      val storeType : StoreType?
      if (bundle.containsKey("storeType")) {
        // The value is cast only if the type is Parcelable or Serializable, and enums pass as
        // Serializable. Any other type throws UnsupportedOperationException even when the key
        // exists.
        if (Parcelable::class.java.isAssignableFrom(StoreType::class.java) ||
            Serializable::class.java.isAssignableFrom(StoreType::class.java)) {
          storeType = bundle.get("storeType") as StoreType?
        } else {
          throw UnsupportedOperationException(StoreType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected like a missing key, with a
        // different message.
        if (storeType == null) {
          throw IllegalArgumentException("Argument \"storeType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeType\" is missing and does not have an android:defaultValue")
      }
      val analyticsName : DeliveryServiceName?
      if (bundle.containsKey("analyticsName")) {
        if (Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java) ||
            Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java)) {
          // A value of another type under this key makes the cast throw ClassCastException.
          analyticsName = bundle.get("analyticsName") as DeliveryServiceName?
        } else {
          throw UnsupportedOperationException(DeliveryServiceName::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (analyticsName == null) {
          throw IllegalArgumentException("Argument \"analyticsName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"analyticsName\" is missing and does not have an android:defaultValue")
      }
      return StoreSearchFragmentArgs(deliveryServiceId, storeType, analyticsName)
    }
  }
}
