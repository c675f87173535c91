/*
 * Builds navigation directions for four destinations from the preview screen. The companion
 * functions create private data classes, each pairing a fixed action id with a Bundle that is
 * rebuilt on every read of arguments. Filter objects are stored as Parcelable or Serializable,
 * chosen by checking their declared class at run time.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources.ids.ViewResourceIds
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import java.io.Serializable

class PreviewNavigation {
	companion object {
		fun openQuickNavigation(categoryErpId: String?): NavDirections =
			OpenQuickNavigation(categoryErpId)

		fun openCategory(erpId: String?, filterParameters: FilterParametersArg?): NavDirections =
			OpenCategory(erpId, filterParameters)

		fun openFilters(fragmentArgs: FilterFragmentArgs, showResultsCount: Boolean): NavDirections =
			OpenFilters(fragmentArgs, showResultsCount)

		fun openProductPreview(
			erpId: String?, directProducts: Boolean, scopeId: String?,
			productId: String?, productErpId: String?, filterParameters: FilterParametersArg?
		): NavDirections = OpenProductPreview(erpId, directProducts, scopeId, productId, productErpId, filterParameters)
	}

	/**
	 * Only erpId and filterParameters are carried. Both may be null, and a null erpId is still
	 * stored under its key.
	 */
	private data class OpenCategory(
		val erpId: String? = null,
		val filterParameters: FilterParametersArg? = null
	) : NavDirections {
		override val actionId: Int = ViewResourceIds.openCategory

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				bundle.putString("erpId", erpId)
				// If FilterParametersArg is neither Parcelable nor Serializable, the key is left
				// out here, unlike OpenFilters, which throws.
				if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
					bundle.putParcelable("filterParameters", filterParameters as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
					bundle.putSerializable("filterParameters", filterParameters as Serializable?)
				}
				return bundle
			}
	}

	/**
	 * fragmentArgs is non-null, so the cast never sees null. An unsupported argument type fails
	 * with UnsupportedOperationException only when arguments is read, not at construction.
	 */
	private data class OpenFilters(
		val fragmentArgs: FilterFragmentArgs, val showResultsCount: Boolean
	) : NavDirections {
		override val actionId: Int = ViewResourceIds.openFilters

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
					bundle.putParcelable("fragmentArgs", fragmentArgs as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
					bundle.putSerializable("fragmentArgs", fragmentArgs as Serializable)
				} else {
					throw UnsupportedOperationException(
						FilterFragmentArgs::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum."
					)
				}
				bundle.putBoolean("showResultsCount", showResultsCount)
				return bundle
			}
	}

	/**
	 * Carries the category and product identifiers plus directProducts. Null strings are stored as
	 * null entries, and filterParameters follows the same type check as OpenCategory.
	 */
	private data class OpenProductPreview(
		val erpId: String?, val directProducts: Boolean, val scopeId: String?,
		val productId: String?, val productErpId: String?, val filterParameters: FilterParametersArg?
	) : NavDirections {
		override val actionId: Int = ViewResourceIds.openProductPreview

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				bundle.putString("erpId", erpId)
				bundle.putBoolean("directProducts", directProducts)
				bundle.putString("scopeId", scopeId)
				bundle.putString("productId", productId)
				bundle.putString("productErpId", productErpId)
				if (Parcelable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
					bundle.putParcelable("filterParameters", filterParameters as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(FilterParametersArg::class.java)) {
					bundle.putSerializable("filterParameters", filterParameters as Serializable?)
				}
				return bundle
			}
	}

	/**
	 * Passes categoryErpId alone, which defaults to null.
	 */
	private data class OpenQuickNavigation(
		val categoryErpId: String? = null,
	) : NavDirections {
		override val actionId: Int = ViewResourceIds.openQuickNavigation

		override val arguments: Bundle
			get() {
				val bundle = Bundle()
				bundle.putString("categoryErpId", categoryErpId)
				return bundle
			}
	}
}
