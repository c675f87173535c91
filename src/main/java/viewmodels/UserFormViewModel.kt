/*
 * Holds a registration form in memory and validates submissions with RegistrationValidator, whose
 * errors list is exposed to the view. Valid forms go to the user controller as a new client, and
 * the result arrives on clientRegisterState.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import app.forms.RegistrationValidator
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.LoadResult
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import viewmodel.BaseViewModel

class UserFormViewModel(application: Application) : BaseViewModel(application) {

    private var user: UserForm? = null

    var email: String? = null
    private set

    private val userController = UserController()

    private val formValidators = RegistrationValidator()

    /**
     * Errors and information about invalid parts of fields
     */
    fun getFormErrors(): LiveData<List<RegistrationError>> = formValidators.errors

    /**
     * Result of the form submission
     */
    fun getSaveResult(): SingleLiveEvent<LoadResult> = userController.clientRegisterState

    /**
     * Seeds the form as a REGISTRATION form built from the client, which may be null.
     */
    fun startRegistration(client: Client?) {
        user = UserForm.fromClient(UserForm.Type.REGISTRATION, client)
    }

    fun submitForm(formData: UserForm) {
        // An invalid form stops here; email is recorded only for a form that passed validation,
        // and submitForm leaves user unchanged.
        if (!formValidators.validate(formData)) return
        email = formData.email
        userController.registerClient(UserForm.createClient(formData))
    }

    fun getUser(): UserForm? = user

    fun setUser(formData: UserForm) {
        user = formData
    }
}
