/*
 * Builds the navigation action that opens a store's detail screen. The companion's create wraps
 * the four values in a private data class. That class takes its action id from
 * IdRes.openStoreDetail, and its arguments getter builds a new Bundle under fixed keys on every
 * read.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation

import android.os.Bundle
import android.os.Parcelable
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName
import androidx.navigation.NavDirections
import telsator.IdRes
import java.io.Serializable

class OpenStoreDetailDirections private constructor() {
	public companion object {
		public fun create(
			storeId: String,
			analyticsName: DeliveryServiceName,
			deliveryServiceId: String? = null,
			showSelectButton: Boolean
		): NavDirections =
				OpenStoreDetail(storeId, analyticsName, deliveryServiceId,
						showSelectButton)
	}

	private data class OpenStoreDetail(
		val storeId: String,
		val analyticsName: DeliveryServiceName,
		val deliveryServiceId: String? = null,
		val showSelectButton: Boolean
	) : NavDirections {
		override val actionId: Int = IdRes.openStoreDetail

		@Suppress("CAST_NEVER_SUCCEEDS")
		override val arguments: Bundle
			get() {
				val result = Bundle()
				// deliveryServiceId may be null, and the null is still stored under its key.
				result.putString("deliveryServiceId", this.deliveryServiceId)
				result.putString("storeId", this.storeId)
				// The type is checked at runtime, and Parcelable wins if DeliveryServiceName
				// implements both interfaces. If it implements neither, every read of arguments
				// throws UnsupportedOperationException, not create.
				if (Parcelable::class.java.isAssignableFrom(DeliveryServiceName::class.java)) {
					result.putParcelable("analyticsName",
							this.analyticsName as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(DeliveryServiceName::class.java)) {
					result.putSerializable("analyticsName",
							this.analyticsName as Serializable)
				} else {
					throw UnsupportedOperationException(DeliveryServiceName::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum."
					)
				}
				result.putBoolean("showSelectButton", this.showSelectButton)
				return result
			}
	}
}
