/*
 * Converts search value buckets holding Double or String values into filter values, reading icon,
 * grouping and note fields from each bucket's optional parameters.
 */
package app.filtering

import filter.FilterValue
import app.search2.ValueBucket

/**
 * A null value becomes 0.0, the note is looked up only when parentTitleKey is non-null, and
 * privateBrand is false when tags is null.
 */
fun ValueBucket<Double>.toDoubleItem(parentTitleKey: String?): FilterValue<Double> = FilterValue(
    title = title,
    note = parentTitleKey?.let { parameters?.get<String>(it) },
    value = value ?: 0.0,
    count = count.toInt(),
    iconUrl = parameters?.get<String>("iconUrl"),
    iconPlaceholder = parameters?.get<String>("iconPlaceholder"),
    privateBrand = tags?.contains("PRIVATE_BRAND") == true,
    groupingId = parameters?.get("groupingId"),
)

fun ValueBucket<String>.toStringItem(parentTitleKey: String?) = FilterValue(
    title = title,
    note = parentTitleKey?.let { parameters?.get<String>(it) },
    value = value?: "",
    count = count.toInt(),
    iconUrl = parameters?.get<String>("iconUrl"),
    iconPlaceholder = parameters?.get<String>("iconPlaceholder"),
    privateBrand = tags?.contains("PRIVATE_BRAND") == true,
    groupingId = parameters?.get<String>("groupingId"),
)
