/*
 * Converts applied request parameters into domain filter values. The defaultFilterApplied flag is
 * split off. Each remaining entry is matched against the numeric attributes of the description, so
 * min/max parameters become one Range per attribute and all other entries stay Simple lists.
 */
package app.filtering

import filter.AppliedFilterParameters
import filter.FilterDescription
import filter.ParameterValue as FilterParam
import filter.NumAttribute
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO

internal fun FilterParametersDTO.toFilterResult(
    descr: FilterDescription?,
): AppliedFilterParameters {
    // Only the first value is read, and a missing key counts as false.
    val defaultFilterApplied = this.parameters.getOrDefault(
        "defaultFilterApplied",
        listOf("false"),
    )[0].toBoolean()

    val parameters = this.parameters
        .filterKeys { it != "defaultFilterApplied" }

    val sorting = this.sorting
    val numericAttributes = descr?.filters?.filterIsInstance<NumAttribute>() ?: emptyList()
    return AppliedFilterParameters(
        sorting,
        buildParams(parameters, numericAttributes),
        defaultFilterApplied,
    )
}

// Min/max request parameters are folded into the range of the numeric attribute they belong to.
private fun buildParams(
    parameters: Map<String, List<String>>,
    descriptionParams: List<NumAttribute>,
): Map<String, FilterParam> = buildMap {
    val rangeParamsMap = indexAttributesByName(descriptionParams)
        .toMutableMap()

    // Each Range in rangeParamsMap is changed in place and that same object is stored, so a later
    // max entry also updates what an earlier min entry put. For example, priceMin=[10] then
    // priceMax=[50] give price -> Range(10.0, 50.0).
    parameters.forEach { (name, value) ->
        val key = rangeParamsMap.filter {
            it.value.nameMin == name || it.value.nameMax == name
        }
        val attrName = key.keys.firstOrNull()
        val attr = key.values.firstOrNull()

        if (key.isEmpty()) {
            put(name, FilterParam.Simple(value))
        } else {
            if (attr?.nameMin == name) {
                // Only the first string is parsed, and a non-numeric one throws
                // NumberFormatException.
                rangeParamsMap[attrName]?.valueMin = value.first().toDouble()
            } else if (attr?.nameMax == name) {
                rangeParamsMap[attrName]?.valueMax = value.first().toDouble()
            }
            put(attrName!!, rangeParamsMap[attrName] as FilterParam)
        }
    }
}

/**
 * Mirrors getFirstSelectedValue from the end of the list, so the same example gives 20.
 */
internal fun NumAttribute.getLastSelectedValue() =
    values.lastOrNull { it.count == 1 }?.value
        ?: values.lastOrNull { it.count == 0 }?.value
        ?: .0

/**
 * Takes the first value with count 1, then the first with count 0, then 0.0. For example, counts
 * [0,1,1] over values [5,10,20] give 10.
 */
internal fun NumAttribute.getFirstSelectedValue() =
    values.firstOrNull { it.count == 1 }?.value
        ?: values.firstOrNull {
            it.count == 0
        }?.value
        ?: .0

private fun indexAttributesByName(list: List<NumAttribute>) = list.associate { attribute ->
    if (list.isEmpty()) error("No NumAttribute parameters found. ")
    attribute.name to FilterParam.Range(
        nameMin = attribute.nameMin.orEmpty(),
        nameMax = attribute.nameMax.orEmpty(),
        valueMin = attribute.getFirstSelectedValue(),
        valueMax = attribute.getLastSelectedValue(),
    )
}
