/*
 * Loads grouped producers through the use case as soon as the view model is created and exposes
 * the result as a read-only state flow. Retry reruns the same load, and search text is only stored
 * in the state for the screen to use.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.flow.rossmann.modularpage.domain.GetGroupedProducers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource as DataResult
import state.ProducersState
import state.ProducersStatus

class ProducersViewModel(
    private val getGroupedProducers: GetGroupedProducers,
) : ViewModel() {

    private val _state = MutableStateFlow(ProducersState.initial())
    val state: StateFlow<ProducersState> = _state.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            // Each update copies the latest state, so the searched value and other fields survive
            // reloads; status goes to Loading first so a retry shows the progress view again.
            _state.value = _state.value.copy(status = ProducersStatus.Loading)
            val producers = getGroupedProducers()
            if (producers is DataResult.Success) {
                _state.value = _state.value.copy(
                    groupedProducers = producers.data,
                    status = ProducersStatus.Success,
                )
            }
            // Error and Failure both end in the Error status and keep whatever data came with the
            // result, or an empty list, replacing earlier producers; a result matching none of the
            // three checks leaves the status at Loading.
            if (producers is DataResult.Error) {
                Log.d("ProducersViewModel", "Error occurred while getting producers data.\n${producers.message}")
                _state.value = _state.value.copy(
                    groupedProducers = producers.data ?: emptyList(),
                    status = ProducersStatus.Error,
                )
            }
            if (producers is DataResult.Failure) {
                Log.d("ProducersViewModel", "Failure occurred while getting producers data.\n${producers.throwable.stackTraceToString()}")
                _state.value = _state.value.copy(
                    groupedProducers = producers.data ?: emptyList(),
                    status = ProducersStatus.Error,
                )
            }
        }
    }

    /**
     * Called when search value changed to change it.
     */
    fun onSearchValueChanged(newValue: String) {
        _state.value = _state.value.copy(searchedValue = newValue)
    }

    /**
     * Called to try it again when error occurred.
     */
    fun onTryAgain() {
        // Launches a fresh load in viewModelScope, keeping the current searched value.
        loadData()
    }

}
