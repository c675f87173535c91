/*
 * Sends analytics for an applied filter: trackFilter reports the result count, then each selected
 * title value, then the chosen sort title, then the price range, in that order. The helpers look
 * up display titles in the filter description, and any part whose data is missing sends nothing.
 */
package filter.support

import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.analytics.Events.Ecom.Filter
import filter.FilterData
import filter.ParameterValue
import filter.toValueLists

private fun trackFilterTitles(data: FilterData?) {

    val parameters = data?.filterParameters?.parameters
    val filterDescription = data?.filterDescription

    // Only simple parameters whose key contains "Titles" count; e.g. key "brandTitles" gives name
    // "brand", and each value in its list is sent with the title of the first filter whose name
    // contains "brand", or a null category if none does.
    parameters?.filter { (key, value) ->
        value is ParameterValue.Simple && key.contains("Titles")
    }?.toValueLists()?.forEach { (filterName, list) ->
        val name = filterName.removeSuffix("Titles")
        list.forEach { filterTitle ->
            val filter = filterDescription?.filters?.firstOrNull { it.name?.contains(name) == true }
            AnalyticsHub.trackEvent(
                Filter.Category(category = filter?.title, value = filterTitle)
            )
        }
    }
}

private fun trackPriceFilter(parameters: Map<String, ParameterValue>) {
    val priceParameter = parameters["price"] as? ParameterValue.Range ?: return
    AnalyticsHub.trackEvent(
        Filter.Price(min = priceParameter.valueMin, max = priceParameter.valueMax)
    )
}

fun trackFilter(data: FilterData) {
    data.totalCountLabel?.toIntOrNull()?.also { resultCount ->
        AnalyticsHub.trackEvent(Filter.Applied(resultCount))
    }
    trackFilterTitles(data)
    data.filterParameters?.sorting?.also { sorting ->
        // Reports the title of the description's sorting entry whose name is the set sorting.
        data.filterDescription?.sorting?.firstOrNull { it.name == sorting }?.title?.also { sortItemTitle ->
            AnalyticsHub.trackEvent(Filter.Sort(sortItemTitle))
        }
    }
    data.filterParameters?.parameters?.also { parameters ->
        trackPriceFilter(parameters)
    }
}
