/*
 * Backs an account settings screen. It loads the stored client, builds an editable form from it,
 * validates and submits profile changes through UserController, and then persists the returned
 * client. Observers attached in init link the controller's save and fetch states and the
 * repository data to private handlers, and onCleared detaches them. Logout calls the controller
 * first, then syncs the cart and refreshes orders in viewModelScope.
 */
package cz.pelvalin.mobile.rossmann.viewmodels

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.checkout.CartSync
import app.checkout.OrderRefreshUseCase
import app.forms.RegistrationValidator
import app.result.Result
import client.ClientTracker
import kotlinx.coroutines.Dispatchers
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import viewmodel.BaseViewModel

class AccountSettingsViewModel(application: Application) : BaseViewModel(application), KoinComponent {

    private val formValidator = RegistrationValidator()
    private val userController = UserController()
    private val clientRepository = ClientRepository()
    private val sessionCleaner: CartSync by inject()
    private val cacheCleaner: OrderRefreshUseCase by inject()
    private val clientCache: ClientTracker by inject()

    /**
     * Captured once at construction; currentClient reads this LiveData's latest value, so it is
     * null until the repository has emitted.
     */
    private val clientLiveData = clientRepository.getData(false)

    // Observers are created before init, where they get registered
    private val userResultObserver = Observer<Result<Client>> { resource ->
        onProfileSaveResult(resource)
    }

    private val clientObserver = Observer<Result<Client>> { resource ->
        onClientLoaded(resource)
    }

    private val saveResultEvent = SingleLiveEvent<Result<Unit>>()
    val profileSavedEvent = SingleLiveEvent<Unit>()

    var editedForm: UserForm? = null

    init {
        // formOptions is a getter over formValidator, which is created above, so the validator's
        // errors can be seeded with an empty list here.
        formOptions.setLiveValue(ArrayList())

        userController.saveClientState.observeForever(userResultObserver)
        // Save and fetch share one observer, so a successful fetch is also written to the
        // repository and reported through saveResult, just like a save.
        userController.clientFetchState.observeForever(userResultObserver)
        clientLiveData.observeForever(clientObserver)

    }

    val formOptions get() = formValidator.errors

    val userResult get() = userController.logoutState

    val currentClient get() = clientLiveData.value?.body

    val saveResult get() = saveResultEvent

    fun logout() {
        userController.logout(false)
        viewModelScope.launch {
            sessionCleaner.syncCart()
            cacheCleaner.refreshOrders()
        }
    }

    private fun onClientLoaded(resource: Result<Client>) {
        if (resource.isSuccess) {
            // Only the first successful load builds the form, so later reloads don't overwrite the
            // user's edits.
            if (editedForm == null) {
                editedForm = UserForm.fromClient(UserForm.Type.UPDATE, resource.body)
            }
            // Fires on every successful client load, not only after a save.
            profileSavedEvent.value = Unit
        }
    }

    private fun onProfileSaveResult(resource: Result<Client>) {
        if (resource.isSuccess) {
            // postValue is used below because this coroutine runs on the IO dispatcher
            // rather than necessarily the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                clientRepository.saveClient(resource.body)
                // With a null body, tracking is skipped but saveClient still receives null.
                resource.body?.let { clientCache.trackClient(it) }
                saveResultEvent.postValue(Result.success())
            }
        } else {
            saveResultEvent.value = Result.copy(resource)
        }
    }

    fun saveProfile(formData: UserForm) {
        // An invalid form sends nothing to the controller and emits no saveResult event.
        if (!formValidator.validate(formData)) {
            return
        }
        // currentClient is null if no client has loaded yet.
        userController.saveClient(formData, currentClient)
    }

    override fun onCleared() {
        super.onCleared()

        // observeForever isn't bound to a lifecycle, so without these calls the controller and
        // repository would keep this cleared ViewModel referenced and keep calling it.
        userController.saveClientState.removeObserver(userResultObserver)
        userController.clientFetchState.removeObserver(userResultObserver)
        clientLiveData.removeObserver(clientObserver)
    }

    fun refresh() {
        userController.fetchClient()
    }

    fun removeBabyProgram() = userController.removeBabyProgram()
}
