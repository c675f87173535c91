/*
 * Checks that a password is non-blank before sending it to the user controller for confirmation,
 * publishing the error list through LiveData. It also exposes the controller's logout and password
 * state events and can log out by calling logout(false).
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Result
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError
import viewmodel.BaseViewModel

class PasswordViewModel(application: Application) : BaseViewModel(application) {

    private val userController = UserController()

    private val passwordErrors = MutableLiveData<List<RequiredFieldError>>()

    /**
     * Validates password and update validation information
     * returns true if password is valid
     */
    private fun validatePassword(password: String): Boolean {
        // Required is the only rule checked here, so any non-blank password passes.
        val errors = mutableListOf<RequiredFieldError>()
        if (password.isBlank()) {
            errors.add(RequiredFieldError.Value.Required)
        }
        passwordErrors.setLiveValue(errors)
        return passwordErrors.value?.isEmpty() == true
    }

    /**
     * Password validation errors
     */
    fun getPasswordErrors(): LiveData<List<RequiredFieldError>> = passwordErrors

    /**
     * Backed by the controller's logoutState, on the same controller whose logout clearSession
     * calls.
     */
    fun getResetResult(): SingleLiveEvent<Result<Void?>> = userController.logoutState

    /**
     * Backed by the controller's passwordState; changePassword is the only method here that sends
     * a password to that controller.
     */
    fun getDeleteResult(): SingleLiveEvent<Result<Void>> = userController.passwordState

    fun clearSession() {
        userController.logout(false)
    }

    fun changePassword(password: String) {
        // A blank password stops here, leaving only the Required error published and no request
        // sent.
        if (!validatePassword(password)) return
        userController.confirmPassword(password)
    }
}
