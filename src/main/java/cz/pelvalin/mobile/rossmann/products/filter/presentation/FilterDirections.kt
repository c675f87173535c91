/*
 * Builds the navigation action that opens the detail screen for one filter. The action carries the
 * scope id, the current fragment arguments, the filter's name and title, and three flags. The
 * companion factory returns the private data class as plain NavDirections. The navigation library
 * reads actionId and arguments when navigate is called with it.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import java.io.Serializable

class FilterDirections {
	companion object {
		fun newAction(
			scopeId: String,
			fragmentArgs: FilterFragmentArgs,
			filterName: String,
			filterTitle: String,
			isEnum: Boolean,
			grouped: Boolean,
			showSearch: Boolean,
		): NavDirections =
			OpenDetailFilters(
				scopeId,
				fragmentArgs,
				filterName,
				filterTitle,
				isEnum,
				grouped,
				showSearch
			)
	}

	private data class OpenDetailFilters(
		val scopeId: String,
		val fragmentArgs: FilterFragmentArgs,
		val filterName: String,
		val filterTitle: String,
		val isEnum: Boolean,
		val grouped: Boolean,
		val showSearch: Boolean,
	) : NavDirections {
		/**
		 * The keys put into the Bundle below must match the argument names declared for this
		 * action's destination.
		 */
		override val actionId: Int = R.id.openDetailFilters

		/**
		 * Each read of this property builds a new Bundle from the fields.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
				result.putString("scopeId", this.scopeId)
				// The check is on the class, not on the instance, so every call takes the same
				// branch. Parcelable is tried first, then Serializable. If the type is neither,
				// reading arguments throws instead of returning a Bundle.
				if (Parcelable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
					result.putParcelable("fragmentArgs", this.fragmentArgs as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(FilterFragmentArgs::class.java)) {
					result.putSerializable("fragmentArgs", this.fragmentArgs as Serializable)
				} else {
					throw UnsupportedOperationException(FilterFragmentArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}

				result.putString("filterName", this.filterName)
				result.putString("filterTitle", this.filterTitle)
				result.putBoolean("isEnum", this.isEnum)
				result.putBoolean("grouped", this.grouped)
				result.putBoolean("showSearch", this.showSearch)
				return result
			}
	}
}
