/*
 * Holds the email registration form in one StateFlow that the screen observes through getUiState.
 * Each edit replaces its field and resets the status to Idle. register() marks the state as
 * loading, calls the registration use case with the current email and password, and maps each
 * result kind onto a status.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import domain.RegisterResult
import usecase.IsLoggedAsPermanentUser
import usecase.RegisterNewClient
import model.RegisterWithEmailUiState
import model.RegistrationStatus

class RegisterWithEmailViewModel(
    private val isLoggedAsPermanentUser: IsLoggedAsPermanentUser,
    private val registerNewClient: RegisterNewClient,
) : ViewModel() {

    private val uiState = MutableStateFlow(RegisterWithEmailUiState.initial())

    /**
     * A null argument keeps the current value, so updateState(status = Loading) leaves the email
     * and password untouched. A field cannot be cleared to null through this method.
     */
    private fun updateState(
        email: String? = null,
        password: String? = null,
        status: RegistrationStatus? = null,
    ) {
        uiState.value = uiState.value.copy(
            email = email ?: uiState.value.email,
            password = password ?: uiState.value.password,
            status = status ?: uiState.value.status,
        )
    }

    /**
     * Exposed as a read-only StateFlow, so only this class can write the state.
     */
    fun getUiState(): StateFlow<RegisterWithEmailUiState> = uiState

    fun onEmailChanged(newValue: String) {
        updateState(email = newValue, status = RegistrationStatus.Idle)
    }

    fun onPasswordChanged(newValue: String) {
        updateState(password = newValue, status = RegistrationStatus.Idle)
    }

    fun register() {
        viewModelScope.launch {
            // Loading is set before the suspending call so the button shows its spinner. The
            // credentials are read at call time, not captured earlier.
            updateState(status = RegistrationStatus.Loading)
            val result = registerNewClient(uiState.value.email, uiState.value.password)

            when (result) {
                is RegisterResult.Success -> {
                    updateState(status = RegistrationStatus.Success)
                }

                is RegisterResult.Failure -> {
                    updateState(status = RegistrationStatus.Error(result.message))
                }

                is RegisterResult.Unavailable -> {
                    // The error is built without a message, so the screen falls back to its
                    // generic unknown-error text.
                    updateState(status = RegistrationStatus.Error())
                }
            }
        }
    }
}
