/*
 * Validates a password-change form and publishes the errors it finds through LiveData. Only when
 * that list is empty does it ask the user controller to change the password. The outcome arrives
 * on the controller's passwordChangeState event.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.forms.RegistrationValidator
import app.result.Result
import app.util.removeDiacritics
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.models.PasswordChangeError
import viewmodel.BaseViewModel

class ChangePasswordViewModel(application: Application) : BaseViewModel(application) {

    private val userController = UserController()

    private val passwordErrors = MutableLiveData<List<PasswordChangeError>>()

    /**
     * Validates and update information about password validity
     */
    private fun validatePasswords(
        oldPassword: String,
        newPassword: String,
        passwordAgain: String
    ): Boolean {
        val errors = mutableListOf<PasswordChangeError>()
        if (oldPassword.isBlank()) {
            errors.add(PasswordChangeError.CurrentPassword.Required)
        }
        // The strength rules run on the copy with diacritics removed, while the confirmation check
        // and the request use newPassword as entered.
        val password = newPassword.removeDiacritics()
        if (password.isBlank()) {
            errors.add(PasswordChangeError.NewPassword.Required)
        } else if (!RegistrationValidator.passwordRegex.matches(password)) {
            errors.add(PasswordChangeError.NewPassword.Invalid.TooWeak)
            if (password.length < 8) errors.add(PasswordChangeError.NewPassword.Invalid.TooShort)
            if (!RegistrationValidator.digitRegex.containsMatchIn(password)) errors.add(PasswordChangeError.NewPassword.Invalid.MissingNumber)
            if (!RegistrationValidator.uppercaseRegex.containsMatchIn(password)) errors.add(PasswordChangeError.NewPassword.Invalid.MissingUppercase)
            if (!RegistrationValidator.lowercaseRegex.containsMatchIn(password)) errors.add(PasswordChangeError.NewPassword.Invalid.MissingLowercase)
            if (!RegistrationValidator.specialCharRegex.containsMatchIn(password)) errors.add(PasswordChangeError.NewPassword.Invalid.MissingSpecialChar)
        }
        // This check runs independently of the other rules, so a blank new password with a blank
        // confirmation yields only Required, not Mismatch.
        if (passwordAgain != newPassword) errors.add(PasswordChangeError.PasswordConfirmation.Mismatch)
        passwordErrors.setLiveValue(errors)
        // The result is read back from the LiveData, so it is true only if its value is an empty
        // list after setLiveValue.
        return passwordErrors.value?.isEmpty() == true
    }

    fun changePassword(oldPassword: String, newPassword: String, passwordConfirm: String) {
        if (!validatePasswords(oldPassword, newPassword, passwordConfirm)) return
        userController.changePassword(oldPassword, newPassword)
    }

    /**
     * Errors and information about invalid parts of fields
     */
    fun getPasswordErrors(): LiveData<List<PasswordChangeError>> = passwordErrors

    /**
     * Result of change password request
     */
    fun getResult(): SingleLiveEvent<Result<Void>> = userController.passwordChangeState
}
