/*
 * Presents one named filter's values on a detail screen and keeps their selection in step with the
 * shared filter parameters. Two state flows feed `uiState`: the parameters currently chosen and
 * the load state of the filter's attribute. Whenever either changes, a loaded attribute's values
 * are rebuilt into items marked against the current parameters. Collecting `uiState` starts a load
 * through `refreshData`. `updateParameters` edits the selection for `filterName`, publishes the
 * new parameters so the items are rebuilt without reloading, and then saves them.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.listing.FilterParamsSaver
import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import filter.Attribute
import filter.FilterParameters
import filter.ParameterValue
import filter2.FilterDetailVo
import filter2.FilterItemVo
import filter2.toFilterItem
import app.util.AsyncResult
import app.util.ViewState
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class FilterDetailViewModel(
    private val filterName: String,
    filterParameters: FilterParameters,
    private val setFilterParameters: FilterParamsSaver,
    private val getFilterDetail: GetFilterDetail,
) : ViewModel() {

    /**
     * Each new value here re-runs the `combine` below, which rebuilds the items against the latest
     * selection.
     */
    private val filterParameters = MutableStateFlow(filterParameters)
    private val dataState = MutableStateFlow<ViewState<*>>(ViewState.Empty)

    /**
     * Collection stops about one millisecond after the last observer leaves, and `onStart` runs
     * again when it resumes, so a returning observer triggers a fresh load.
     */
    val uiState: LiveData<ViewState<FilterDetailVo>> =
        combine(
            this.filterParameters,
            dataState
        ) { filterParameters, state ->
            when (state) {
                is ViewState.Empty -> ViewState.Empty
                is ViewState.Error -> ViewState.Error(state.throwable, null)
                is ViewState.Failure -> ViewState.Failure(state.message, null)
                is ViewState.Success<*> -> {
                    // A successful load must hold an `Attribute`; any other value type throws
                    // here.
                    val detailVo = state.value as Attribute<*>
                    val values = mutableListOf<FilterItemVo>()
                    for (value in detailVo.values) {
                        values.add(
                            value.toFilterItem(
                                attrName = detailVo.name,
                                filterParameters = filterParameters
                            )
                        )
                    }
                    // Both flags are true if at least one value has the field set, not necessarily
                    // all of them.
                    val hasGroupingIds = values.any { it.groupingId != null }
                    val hasIcons = values.any { it.icon != null }

                    ViewState.Success(
                        FilterDetailVo(
                            detailVo.title,
                            hasIcons,
                            hasGroupingIds,
                            if (hasGroupingIds) values.sortedWith(comparator) else values
                        )
                    )
                }
                is ViewState.SuccessEmpty -> {
                    ViewState.SuccessEmpty()
                }
            }
        }
            .onStart { refreshData() }.asLiveData(timeoutInMs = 1)

    /**
     * The field is set after `uiState` is built, but the `combine` lambda only reads it once
     * collection starts, after construction has finished.
     */
    private val comparator = Comparator(this::compareItems)

    /**
     * Items without a grouping id sort first, then by grouping id, then by title compared in
     * lowercase. For example, (null,"b"), (1,"A") and (null,"a") become (null,"a"), (null,"b"),
     * (1,"A").
     */
    private fun compareItems(o1: FilterItemVo, o2: FilterItemVo): Int {
        val o1Gid = o1.groupingId
        val o2Gid = o2.groupingId
        var result = when {
            o1Gid == null && o2Gid == null -> 0
            o1Gid == null -> -1
            o2Gid == null -> 1
            else -> o1Gid.compareTo(o2Gid)
        }
        if (result == 0) {
            val o1Title = o1.title.lowercase(Locale.ROOT)
            val o2Title = o2.title.lowercase(Locale.ROOT)
            result = o1Title.compareTo(o2Title)
        }
        return result
    }

    fun refreshData() {
        // The state is reset to `Empty` before the request, so the screen shows no stale data
        // while it loads.
        dataState.value = ViewState.Empty
        viewModelScope.launch {
            val result = getFilterDetail(filterName)
            dataState.value = when (result) {
                // Empty results (Unit or empty lists) are reported as SuccessEmpty
                is AsyncResult.Success<*> -> when (Attribute::class) {
                    Unit::class -> ViewState.SuccessEmpty()
                    List::class -> {
                        val value = result.value
                        if (value is List<*> && value.isEmpty()) ViewState.SuccessEmpty() else ViewState.Success(
                            value
                        )
                    }
                    else -> ViewState.Success(result.value)
                }
                is AsyncResult.Failure<*> -> ViewState.Failure(result.message, result.value)
                is AsyncResult.Error<*> -> ViewState.Error(result.throwable, result.value)
            }
        }
    }

    /**
     * `selected` adds `valueName` and `replace` makes that value the only selection. Otherwise
     * `valueName` is removed. The map is copied, so the published parameters are never mutated in
     * place.
     */
    fun updateParameters(valueName: String, selected: Boolean, replace: Boolean) {
        viewModelScope.launch {
            val params = filterParameters.value
            val parameters = params.parameters.toMutableMap()
            // The entry for this filter must be absent or a `Simple` value, or the cast throws.
            val filterValue = parameters[filterName] as ParameterValue.Simple?
            val values = filterValue?.value
            if (selected) {
                if (values != null) {
                    // For example, with ["a"] stored and "b" selected, `replace` yields ["b"] and
                    // the non-replace branch yields ["a","b"].
                    if (replace)
                        parameters.replace(
                            filterName,
                            ParameterValue.Simple(values),
                            ParameterValue.Simple(listOf(valueName))
                        )
                    else
                        parameters.replace(
                            filterName,
                            ParameterValue.Simple(values),
                            ParameterValue.Simple(values.toMutableList() + valueName)
                        )
                } else {
                    parameters[filterName] = ParameterValue.Simple(listOf(valueName))
                }
            } else {
                if (values != null) {
                    // An empty list is left as is. A single stored value removes the whole key
                    // rather than leaving an empty list.
                    when (values.size) {
                        0 -> {
                        }
                        1 -> {
                            parameters.remove(filterName)
                        }
                        else -> {
                            // For example, ["a","b"] with "b" deselected becomes ["a"].
                            parameters.replace(
                                filterName,
                                ParameterValue.Simple(values),
                                ParameterValue.Simple(values.toMutableList() - valueName)
                            )
                        }
                    }
                }
            }
            // The previous sorting is carried over, and only the parameter map changes.
            filterParameters.value = FilterParameters.create(params.sorting, parameters)
            // Saving happens after publishing, so the screen updates before the parameters are
            // saved.
            setFilterParameters.saveFilterParameters(filterParameters.value)
        }
    }
}
