/*
 * Maps FilterData into the filter2 view objects, with toFilterContent as the entry point. It
 * copies sorting, takes the query from the parameters, builds the price range with toPriceRange
 * and the groups with toFilterGroups. Numeric attributes feed only the price range, while every
 * other attribute becomes a FilterGroup. toFilterItem and toIcon turn single FilterValue entries
 * into FilterItemVo, marking selection against the parameter stored under the same attribute name.
 */
package filter2

import app.filtering.getFirstSelectedValue
import app.filtering.getLastSelectedValue
import app.resources.ids.DrawableRes
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import filter.Attribute
import filter.EnumAttribute
import filter.FilterData
import filter.FilterParameters
import filter.FilterValue
import filter.NumAttribute
import filter.ParameterValue
import image.ImageSource
import image.ResourceImage
import image.UrlImage
import kotlin.math.ceil
import kotlin.math.floor

/**
 * A non-empty iconPlaceholder takes priority and is matched against Marker flag and action type
 * names; an unknown placeholder yields null even when an iconUrl is set.
 */
fun FilterValue<*>.toIcon(): ImageSource? {
    return when {
        iconPlaceholder.isNullOrEmpty().not() -> {
            when (iconPlaceholder) {
                Marker.Flag.Type.ROSSMANEK_PRICE.name -> ResourceImage(DrawableRes.rossmanekPrice)
                Marker.Flag.Type.HAS_RC_PROMOTION.name -> ResourceImage(DrawableRes.rcPromotion)
                Marker.Flag.Type.PRIVATE_BRAND.name -> ResourceImage(DrawableRes.privateBrand)
                Marker.Flag.Type.UNDEFINED.name -> ResourceImage(DrawableRes.undefinedFlag)
                Marker.Flag.Type.NEW_PRODUCT.name -> ResourceImage(DrawableRes.newProduct)
                Marker.Action.Type._2_PIECES_AND_MORE.name -> ResourceImage(DrawableRes.twoPiecesAndMore)
                Marker.Action.Type._2_PIECES.name -> ResourceImage(DrawableRes.twoPieces)
                Marker.Action.Type.GIFT.name -> ResourceImage(DrawableRes.gift)
                Marker.Action.Type.GENERAL.name -> ResourceImage(DrawableRes.discount)
                Marker.Action.Type.CLEARANCE_SALE_PRICE.name -> ResourceImage(DrawableRes.clearanceSalePrice)
                Marker.Action.Type.LONG_TERM_LOWERED_PRICE.name -> ResourceImage(DrawableRes.longTermLoweredPrice)
                Marker.Action.Type.PERCENTAGE.name -> ResourceImage(DrawableRes.discount)
                Marker.Action.Type.FREE_ITEM.name -> ResourceImage(DrawableRes.freeItem)
                else -> null
            }
        }
        // Reached only when the placeholder is null or empty.
        iconUrl.isNullOrEmpty().not() -> iconUrl?.let { UrlImage(it) }
        else -> null
    }
}

/**
 * Starts from PriceRange(0, 0, 0, 1); each NumAttribute named price replaces it, so the last one
 * wins, and then the first Range parameter, if any, is applied through withRange.
 */
fun FilterData.toPriceRange(): PriceRange {
    var priceRange = PriceRange(0, 0, 0, 1)
    filterDescription?.filters
        ?.filterIsInstance<NumAttribute>()
        ?.forEach {
            if (it.name == "price") {
                // Bounds are rounded outward: selected 12.4 to 99.1 gives from 12 and to 100.
                val from = floor(it.getFirstSelectedValue()).toInt()
                val to = ceil(it.getLastSelectedValue()).toInt()
                // equal bounds are widened by one so the range is never empty
                priceRange = if (from != to) PriceRange(from, to, from, to) else PriceRange(from, to, from, to + 1)
            }
        }
    val ranges = filterParameters?.parameters
        ?.filterValues { it is ParameterValue.Range }
        ?.values
    if (!ranges.isNullOrEmpty()) {
        // Only the first Range parameter is used; toInt truncates its bounds, so 19.9 becomes 19.
        val range = ranges.first() as ParameterValue.Range
        priceRange = priceRange.withRange(range.valueMin.toInt(), range.valueMax.toInt())
    }
    return priceRange
}

/**
 * query is read from filterParameters.sorting and is null when parameters are absent.
 */
fun FilterData.toFilterContent(): FilterContent {
    val sort = filterDescription?.sorting.orEmpty()
    val query = filterParameters?.sorting
    val price = toPriceRange()
    val filters = toFilterGroups()

    return FilterContent(sort, query, price, filters)
}

/**
 * Range parameters give no text; Simple values are joined with ", ", so [a, b] becomes "a, b".
 */
private fun ParameterValue.toText(): String {
    return when (this) {
        is ParameterValue.Range -> ""
        is ParameterValue.Simple -> value.joinToString()
    }
}

/**
 * Builds group metadata only; valuesTitle comes from the parameter keyed by the attribute name
 * plus "Titles", so brand reads brandTitles, and is empty when missing. Only EnumAttribute groups
 * are multi-select.
 */
fun Attribute<*>.toFilterGroup(filterParameters: FilterParameters?): FilterGroup {
    return FilterGroup(
        name = title,
        attrName = name,
        hasGroupingIds = values.any { it.groupingId != null },
        multiSelect = this is EnumAttribute,
        hasIcons = values.any { it.toIcon() != null },
        valuesTitle = filterParameters?.parameters?.get(name.plus("Titles"))?.toText() ?: ""
    )
}

/**
 * A value is selected when the parameter under attrName contains its string form; the Simple cast
 * runs only after the key matches, because && short-circuits.
 */
fun FilterValue<*>.toFilterItem(attrName: String, filterParameters: FilterParameters?): FilterItemVo {
    return FilterItemVo(
        title = title.orEmpty(),
        note = note,
        value = value.toString(),
        groupingId = groupingId,
        icon = toIcon(),
        flag = isPrivateBrand,
        isSelected = filterParameters?.parameters
            ?.any { (key, parameter) -> key == attrName && (parameter as ParameterValue.Simple).value.contains(value.toString()) }
            ?: false
    )
}

/**
 * Numeric attributes are dropped here, since toPriceRange covers them; a missing description
 * yields an empty list.
 */
fun FilterData.toFilterGroups(): List<FilterGroup> {
    val filters = filterDescription?.filters ?: return emptyList()
    return filters
        .filterNot { it is NumAttribute }
        .map { it.toFilterGroup(filterParameters) }
}
