/*
 * Checks an email's format locally and, only when it matches, requests it through the user
 * controller; the result arrives on the controller's emailRequestState event.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.forms.RegistrationValidator
import app.result.Result
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import viewmodel.BaseViewModel

class EmailCheckViewModel(application: Application) : BaseViewModel(application) {

    private val userController = UserController()

    private val emailAvailable = MutableLiveData<Boolean>()

    /**
     * Validates email
     */
    private fun isValidEmail(email: String): Boolean {
        return RegistrationValidator.emailRegex.matches(email)
    }

    /**
     * Value of email availability
     */
    fun getEmailAvailable() = emailAvailable

    fun getCheckResult(): SingleLiveEvent<Result<Void>> = userController.emailRequestState

    fun checkEmail(email: String) {
        // The flag is set to true as soon as the format passes, before the request completes; an
        // invalid address sets false and sends nothing.
        if (isValidEmail(email)) {
            emailAvailable.value = true
            userController.requestEmail(email)
        } else {
            emailAvailable.value = false
        }
    }
}
