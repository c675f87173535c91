/*
 * Holds the restore-password state as a StateFlow. updateEmail stores each edit as Idle.
 * restorePassword sets Loading, checks the email locally and only then calls
 * RestorePasswordUseCase, mapping its Result to a final status.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.Result
import domain.IsLoggedAsPermanentUserUseCase
import domain.RestorePasswordUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.RestorePasswordState
import model.RestorePasswordStatus
import util.isValidEmail

class RestorePasswordViewModel(
    private val restorePassword: RestorePasswordUseCase,
    private val isLoggedAsPermanentUser: IsLoggedAsPermanentUserUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(RestorePasswordState.Companion.initial())
    val state: StateFlow<RestorePasswordState>
        get() = _state

    /**
     * Replacing the whole state clears any earlier InvalidEmail or Error.
     */
    fun updateEmail(newValue: String) {
        _state.value = RestorePasswordState(newValue, RestorePasswordStatus.Idle)
    }

    fun restorePassword() {
        viewModelScope.launch {
            // Set before validation, so the view disables the button at once and a second tap
            // cannot start another request.
            _state.value = _state.value.copy(status = RestorePasswordStatus.Loading)

            if (isValidEmail(state.value.email).not()) {
                _state.value = _state.value.copy(
                    status = RestorePasswordStatus.InvalidEmail
                )
                return@launch
            }

            // Each branch copies the current state, so an email typed during the request is kept
            // but its Idle status is overwritten.
            when (val message = restorePassword(state.value.email)) {
                is Result.Success -> {
                    _state.value = _state.value.copy(status = RestorePasswordStatus.Success)
                }
                is Result.Error -> {
                    _state.value = _state.value.copy(
                        status = RestorePasswordStatus.Error(message.message),
                    )
                }
                is Result.Failure -> {
                    _state.value = _state.value.copy(status = RestorePasswordStatus.Error())
                }
            }
        }
    }
}
