/*
 * Optional sorting plus filter values keyed by name, which can be serialized or parceled, and
 * converted to the domain FilterParameters.
 */
package cz.pelvalin.mobile.rossmann.products.filter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@TypeParceler<FilterParam, FilterParamParceler>()
data class FilterParametersArg(
    val sorting: String? = null,
    val parameters: Map<String, FilterParam> = emptyMap()
) : Parcelable {

    fun toDomain(): FilterParameters {
        return FilterParameters.create(sorting, parameters)
    }

    companion object
}
