/*
 * Rebuilds the store detail screen's navigation arguments from a Bundle and applies the
 * constructor's defaults when a key is absent. Only analyticsName is required. deliveryServiceId
 * stays null, storeId stays an empty string and showSelectButton stays false when their keys are
 * missing. A key that is present with a null value is rejected for storeId and analyticsName but
 * accepted for deliveryServiceId.
 */
package storedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import java.io.Serializable

data class StoreDetailFragmentArgs(val analyticsName: DeliveryServiceName,
                                   val deliveryServiceId: String? = null,
                                   val storeId: String = "",
                                   val showSelectButton:Boolean = false):NavArgs

{
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle):StoreDetailFragmentArgs
        {
            bundle.classLoader = StoreDetailFragmentArgs::class.java.classLoader
            var deliveryServiceId:String? = null
            if (bundle.containsKey("deliveryServiceId"))
            {
                deliveryServiceId = bundle.getString("deliveryServiceId")
            }
            var storeId:String = ""
            if (bundle.containsKey("storeId"))
            {
                val __storeId = bundle.getString("storeId")
                // Unlike deliveryServiceId above, a present but null value is an error here,
                // because storeId is a non-null String.
                storeId = __storeId ?: throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
            }
            val analyticsName:DeliveryServiceName
            if (bundle.containsKey("analyticsName"))
            {
                // This check guards the cast below, because only Parcelable or Serializable
                // values, which include enums, can be stored in and read back from a Bundle. Any
                // other type throws UnsupportedOperationException before the read.
                if (!Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java)
                    && !Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java))
                {
                    throw UnsupportedOperationException(DeliveryServiceName::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast targets a nullable type, so a stored null reaches the explicit check
                // below instead of failing inside the cast itself.
                val __analyticsName = bundle.get("analyticsName") as DeliveryServiceName?
                if (__analyticsName == null)
                {
                    throw IllegalArgumentException("Argument \"analyticsName\" is marked as non-null but was passed a null value.")
                }
                analyticsName = __analyticsName
            }
            else
            {
                throw IllegalArgumentException("Required argument \"analyticsName\" is missing and does not have an android:defaultValue")
            }
            val showSelectButton:Boolean = if (bundle.containsKey("showSelectButton")) bundle.getBoolean("showSelectButton") else false
            // The arguments follow the declaration order of the constructor, not the order in
            // which the keys were read.
            return StoreDetailFragmentArgs(analyticsName, deliveryServiceId, storeId, showSelectButton)
        }
    }
}
