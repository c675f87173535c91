/*
 * Checks the email and password passed in, publishes the list of blank-field problems as
 * PromotionState values and starts the login on UserController only when that list is empty. The
 * login runs in viewModelScope, so it ends when the ViewModel is cleared. Its outcome is not
 * returned here: observers read it from loginEvent and clientEvent, which expose the controller's
 * own events.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.PromotionState
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

class LoginViewModel(application: Application) : BaseViewModel(application) {

    private val userController = UserController()

    /**
     * Read once when the ViewModel is built, so later changes to the stored card number do not
     * show here.
     */
    val apiKey: String? = AppPreferences.userCardNumber
    val validationErrors: LiveData<List<PromotionState>> = MutableLiveData<List<PromotionState>>().apply { value = ArrayList() }

    val loginEvent: SingleLiveEvent<Result<Unit>>
        get() = userController.loginState

    val clientEvent: SingleLiveEvent<Client>
        get() = userController.clientUpdateState

    private fun validateCredentials(email: String, password: String): Boolean {
        // Each blank field adds one entry. For example, an empty email with a non-blank password
        // gives a list holding only PromotionActiveNew.
        val errors = arrayListOf<PromotionState>().also { list ->
            if (email.isBlank()) {
                list.add(PromotionState.PromotionActive.PromotionActiveNew)
            }
            if (password.isBlank()) {
                list.add(PromotionState.PromotionInactive.PromotionInactiveExpired)
            }
        }
        validationErrors.setLiveValue(errors)
        // Reads the published value back: valid only if it is an empty list, while a null value
        // counts as invalid.
        return validationErrors.value?.isEmpty() == true
    }

    fun onLoginClicked(email: String, password: String) {
        if (!validateCredentials(email, password)) {
            return
        }
        viewModelScope.launch {
            userController.login(email, password)
        }
    }
}
