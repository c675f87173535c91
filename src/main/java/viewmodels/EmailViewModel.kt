/*
 * Validates an email before asking the user controller to change it, publishing at most one error
 * through LiveData. The change result arrives on emailChangeState. The last accepted address is
 * kept so that resendVerification can pass it to the client repository.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.forms.RegistrationValidator
import app.result.Result
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.EmailFormError
import viewmodel.BaseViewModel

class EmailViewModel(application: Application) : BaseViewModel(application) {

    private var email: String? = null
    private val clientRepository = ClientRepository()
    private val userController = UserController()
    private val emailErrors = MutableLiveData<List<EmailFormError>>()


    /**
     * Method validates user email, updates error information and returns true if email is valid
     */
    private fun validateEmail(email: String): Boolean {
        val errors = mutableListOf<EmailFormError>()
        // The checks are exclusive and run in the order blank, length, pattern, so a 300-character
        // address yields only TooLong and is never matched against the regex.
        if (email.isBlank()) {
            errors.add(EmailFormError.Email.Required)
        } else if (email.length > 255) {
            errors.add(EmailFormError.Email.TooLong)
        } else if (!RegistrationValidator.emailRegex.matches(email)) {
            errors.add(EmailFormError.Email.Invalid)
        }
        emailErrors.setLiveValue(errors)
        return emailErrors.value?.isEmpty() == true
    }

    fun submitEmail(email: String) {
        if (!validateEmail(email)) return
        // The address is stored only after validation passes, so resendVerification passes null
        // until a valid address has been submitted.
        this.email = email
        userController.changeEmail(email)
    }

    /**
     * Result of change email email request
     */
    fun getResult(): SingleLiveEvent<Result<Void>> = userController.emailChangeState

    /**
     * Email validation errors
     */
    fun getErrors(): LiveData<List<EmailFormError>> = emailErrors

    /**
     * Passes the last submitted email to the client repository
     */
    fun resendVerification() {
        clientRepository.updateEmail(email)
    }
}
