/*
 * Parcelable holder for the chosen sorting and parameter values, both empty by default. Each
 * ParameterValue is written through ParameterValueParcel, and toFilterGroup builds a
 * FilterParameters from the pair.
 */
package cz.pelvalin.mobile.rossmann.products.filter.navigation

import android.os.Parcelable

import filter.FilterParameters
import filter.ParameterValue

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

import parceling.ParameterValueParcel

@Parcelize
data class FilterParametersArg(
    val sorting: String? = null,
    val parameters: Map<String, @WriteWith<ParameterValueParcel> ParameterValue> = emptyMap()
) : Parcelable {
    fun toFilterGroup() = FilterParameters.create(sorting, parameters)
}
