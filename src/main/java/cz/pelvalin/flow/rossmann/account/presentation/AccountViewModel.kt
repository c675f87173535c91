/*
 * Holds the account screen's customer state and runs account removal. Removal reads the stored
 * token and calls the removal use case in viewModelScope. On success, the states emitted by logout
 * are written into the state flow. On an error or exception, the state is set to Removed directly.
 * resetState returns the flow to Idle.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiResult
import customer.RemoveCustomer
import cz.pelvalin.mobile.rossmann.customer.domain.CustomerState
import cz.pelvalin.mobile.rossmann.customer.domain.Logout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import login.IsUserLoggedInPermanently
import storage.TokenStorage

class AccountViewModel(
    private val tokenStorage: TokenStorage,
    private val removeCustomer: RemoveCustomer,
    private val logout: Logout,
    private val isUserLoggedInPermanently: IsUserLoggedInPermanently
) : ViewModel() {

    private val mutableState = MutableStateFlow<CustomerState>(CustomerState.Idle)
    val state: StateFlow<CustomerState> = mutableState

    fun resetState() {
        mutableState.value = CustomerState.Idle
    }

    fun isUserLoggedOut(): Boolean = !isUserLoggedInPermanently()

    fun removeCustomer() {
        // without a token there is nothing to remove
        val token = tokenStorage.getToken() ?: return
        viewModelScope.launch {
            when (removeCustomer(token)) {
                is ApiResult.Success -> {
                    // Each state that logout(false) emits is written in order, and the coroutine
                    // stays here until that flow completes.
                    logout(false).collect { mutableState.value = it }
                }
                is ApiResult.Error -> {
                    mutableState.value = CustomerState.Removed
                }
                is ApiResult.Exception -> {
                    mutableState.value = CustomerState.Removed
                }
            }
        }
    }
}
