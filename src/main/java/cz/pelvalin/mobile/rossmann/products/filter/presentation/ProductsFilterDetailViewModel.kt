/*
 * Drives the detail screen for a single filter, named by filterName. Two state flows hold the
 * chosen parameters and the loaded attribute, and uiState combines them so that a change to either
 * rebuilds the item list with its selection state. Starting collection triggers refreshData, which
 * sets Loading and then loads the attribute by filterName. updateParameters edits only the entry
 * for filterName, publishes the new parameters so the UI re-renders, and then hands them to
 * setFilterParameters.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import result.ApiResult
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.products.filter.domain.GetFilterDetail
import domain.SetFilterParametersUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.FilterAttribute
import model.FilterParameter
import model.FilterParameters
import ui.FilterItemUi
import ui.FilterValueItem
import ui.toData
import java.util.Locale
import kotlin.reflect.KClass

class ProductsFilterDetailViewModel(
    private val filterName: String,
    filterParameters: FilterParameters,
    private val setFilterParameters: SetFilterParametersUseCase,
    private val getFilterDetail: GetFilterDetail,
) : ViewModel() {
    /**
     * This flow is seeded from the constructor, and updateParameters replaces it with a new
     * FilterParameters rather than mutating it.
     */
    private val parametersFlow = MutableStateFlow(filterParameters)
    /**
     * Starting in Loading makes the first uiState emission a loading state, before any fetch
     * completes.
     */
    private val attributeFlow = MutableStateFlow<UiState<FilterAttribute<*>>>(UiState.Loading)

    // Items without an order come first, then by order, ties broken by name
    private val valueComparator =
        Comparator<FilterValueItem> { a, b ->
            when {
                // Two unordered items compare equal at this point and fall through to the name
                // tie-break. For example, orders 2 and 1 put order 1 first, and two items with
                // order 3 named "b" and "A" put "A" first because names are compared lowercased.
                a.order == null && b.order == null -> 0
                a.order == null -> -1
                b.order == null -> 1
                else -> a.order.compareTo(b.order)
            }.let { if (it == 0) a.name.lowercase(Locale.ROOT).compareTo(b.name.lowercase(Locale.ROOT)) else it }
        }

    /**
     * Error and Failure drop their payload and Empty passes through, while Success converts each
     * value against the current parameters under the attribute's name.
     */
    val uiState: LiveData<UiState<FilterItemUi>> =
        combine(parametersFlow, attributeFlow) { parameters, attribute ->
            when (attribute) {
                is UiState.Loading -> UiState.Loading
                is UiState.Error -> UiState.Error(attribute.throwable, null)
                is UiState.Failure -> UiState.Failure(attribute.message, null)
                is UiState.Success ->
                    attribute.data.let {
                        val itemList = attribute.data.values.map { value -> value.toData(it.name, parameters) }
                        // The comparator is used only when at least one item has an order,
                        // otherwise the API's order is kept.
                        val hasOrder = itemList.any { item -> item.order != null }
                        // The second field is true when any item has a non-null selected value.
                        UiState.Success(
                            FilterItemUi(
                                attribute.data.title,
                                itemList.any { item -> item.selected != null },
                                hasOrder,
                                if (hasOrder) itemList.sortedWith(valueComparator) else itemList,
                            ),
                        )
                    }

                is UiState.Empty -> UiState.Empty()
            }
        }.onStart {
            // With a 1 ms timeout the upstream stops almost as soon as the last observer leaves,
            // so each new observation runs onStart again and fetches again.
            refreshData()
        }.asLiveData(timeoutInMs = 1L)

    fun refreshData() {
        // Setting Loading synchronously, before the launch, lets observers see it at once,
        // including on a retry after an error.
        attributeFlow.value = UiState.Loading
        viewModelScope.launch {
            val newData: UiState<FilterAttribute<*>> =
                when (val result = getFilterDetail.execute(filterName)) {
                    is ApiResult.Success -> {
                        // Unit results and empty lists are shown as the empty state
                        val type: KClass<*> = FilterAttribute::class
                        when (type) {
                            Unit::class -> UiState.Empty()
                            List::class -> {
                                val data: Any? = result.data
                                if (data is List<*> && data.isEmpty()) UiState.Empty() else UiState.Success(result.data)
                            }
                            else -> UiState.Success(result.data)
                        }
                    }
                    is ApiResult.Exception -> UiState.Failure(result.message, result.data)
                    is ApiResult.Error -> UiState.Error(result.throwable, result.data)
                }
            // Writing this flow re-runs the combine in uiState.
            attributeFlow.value = newData
        }
    }

    /**
     * When isSelected is true, valueName is added. When it is false, valueName is removed. isMulti
     * decides whether adding keeps the earlier choices.
     */
    fun updateParameters(
        valueName: String,
        isSelected: Boolean,
        isMulti: Boolean,
    ) {
        viewModelScope.launch {
            val oldParameters = parametersFlow.value
            // toMutableMap copies the map, so the previous FilterParameters is left unchanged.
            val mutableParameters = oldParameters.values.toMutableMap()
            val oldValues = mutableParameters[filterName]?.values

            if (isSelected) {
                if (oldValues != null) {
                    // In single-select mode the list becomes just valueName, for example [a] and
                    // select b gives [b].
                    if (!isMulti) {
                        mutableParameters.replace(
                            filterName,
                            FilterParameter.FilterParameterValues(oldValues),
                            FilterParameter.FilterParameterValues(listOf(valueName)),
                        )
                    } else {
                        // In multi-select mode valueName is appended without a presence check, for
                        // example [a] and select b gives [a, b].
                        mutableParameters.replace(
                            filterName,
                            FilterParameter.FilterParameterValues(oldValues),
                            FilterParameter.FilterParameterValues(oldValues.toList() + valueName),
                        )
                    }
                } else {
                    // When there is no entry yet, a one-element list is created whatever isMulti
                    // is.
                    mutableParameters[filterName] = FilterParameter.FilterParameterValues(listOf(valueName))
                }
            } else {
                // Nothing happens when the entry is absent or empty. A single value removes the
                // key whatever valueName is. Otherwise the first matching value is removed, for
                // example [a, b] minus a gives [b].
                when (oldValues?.size) {
                    null, 0 -> {}
                    1 -> mutableParameters.remove(filterName)
                    else ->
                        mutableParameters.replace(
                            filterName,
                            FilterParameter.FilterParameterValues(oldValues),
                            FilterParameter.FilterParameterValues(oldValues.toList() - valueName),
                        )
                }
            }

            // The old extras are kept, and assigning here rebuilds uiState before the use case
            // runs.
            parametersFlow.value =
                FilterParameters.create(
                    oldParameters.extras,
                    mutableParameters,
                )
            // The use case receives the same value that was just published.
            setFilterParameters.execute(parametersFlow.value)
        }
    }
}
