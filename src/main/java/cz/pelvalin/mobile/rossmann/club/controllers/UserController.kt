/*
 * Runs account actions for a club member: most methods reset their own SingleLiveEvent to idle,
 * then enqueue a Retrofit call whose callback publishes the result to that same event, so
 * observers see idle and then a result. Notification state lives in AppPreferences and is changed
 * through setLoggedIn, which updates the Firebase topics and the push token before running a
 * continuation. saveClient and logout chain their real work onto that continuation. login is a
 * suspend function that fetches tokens off the main thread and stores them before turning
 * notifications on.
 */
package cz.pelvalin.mobile.rossmann.club.controllers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.TokenStorage
import livedata.MutableLiveDataBase
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.models.ChangePasswordRequest
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.DialogMessage
import cz.pelvalin.mobile.rossmann.club.models.EmailChangeRequest
import cz.pelvalin.mobile.rossmann.club.models.EmailRequest
import cz.pelvalin.mobile.rossmann.club.models.ErrorResponse
import cz.pelvalin.mobile.rossmann.club.models.LoadResult
import cz.pelvalin.mobile.rossmann.club.models.PasswordConfirmRequest
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import app.result.Result as Resource
import app.database.AppDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.resource.ApiCallback
import app.network.resource.SuccessLiveDataCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.storage.AppPreferences
import pushnotifications.FirebaseTopicManager
import retrofit2.Call
import retrofit2.Response
import session.LogoutHandler

class UserController : MutableLiveDataBase(), LogoutHandler, KoinComponent {

    private val pushTokenController = PushTokenController()

    /**
     * Resolved lazily through Koin, so the storage is first looked up when login runs.
     */
    private val authService: TokenStorage by inject()

    val loginState = SingleLiveEvent<Resource<Unit>>()
    val clientRegisterState = SingleLiveEvent<LoadResult>()
    val emailRequestState = SingleLiveEvent<Resource<Void>>()
    val saveClientState = SingleLiveEvent<Resource<Client>>()
    val logoutState = SingleLiveEvent<Resource<Void?>>()
    val passwordState = SingleLiveEvent<Resource<Void>>()
    val clientFetchState = SingleLiveEvent<Resource<Client>>()
    val passwordChangeState = SingleLiveEvent<Resource<Void>>()
    val emailChangeState = SingleLiveEvent<Resource<Void>>()
    val clientUpdateState = SingleLiveEvent<Client>()

    /**
     * Exposed as read-only LiveData, but loadDialogMessages casts it back to MutableLiveData so
     * the callback can write into it.
     */
    val dialogMessages: LiveData<Resource<List<DialogMessage>>> = MutableLiveData()

    fun confirmPassword(password: String) {
        passwordState.setValue(Resource.idle())
        val body = PasswordConfirmRequest(password)
        ApiClient.getClientApi().confirmPassword(body).enqueue(SuccessLiveDataCallback(passwordState))
    }

    fun requestEmail(email: String) {
        emailRequestState.setValue(Resource.idle())
        ApiClient.getPublicApi().requestEmail(EmailRequest(email)).enqueue(SuccessLiveDataCallback(emailRequestState))
    }

    fun saveClient(formData: UserForm, client: Client?) {
        saveClientState.setValue(Resource.idle())
        // Kept as a lambda so it can be passed as either continuation of setLoggedIn; the client
        // is built from the form only when the lambda is invoked.
        val updateUserProfile = {
            val newClient = UserForm.createClient(formData, client)
            ApiClient.getClientApi().updateClient(newClient)
                .enqueue(SuccessLiveDataCallback(saveClientState))
        }
        // Notification preference changed: update it first, then save the profile either way
        if (formData.notifications == true && !AppPreferences.isNotificationsEnabled) {
            setLoggedIn(true, updateUserProfile, updateUserProfile)
        } else if (formData.notifications == false && AppPreferences.isNotificationsEnabled) {
            setLoggedIn(false, updateUserProfile, updateUserProfile)
        } else {
            // A null notifications value, or one that matches the stored preference (for example
            // true while already enabled), skips the token work and saves at once.
            updateUserProfile.invoke()
        }
    }

    // Stores the notification flag, (un)subscribes the topics and registers or removes the push token
    fun setLoggedIn(to: Boolean, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        // The flag is stored before any network call, so it holds the requested value even if the
        // token request later fails.
        AppPreferences.isNotificationsEnabled = to
        if (to) {
            FirebaseTopicManager().subscribeToTopics()
            pushTokenController.enqueuePostToken(onSuccess, onFailure)
        } else {
            FirebaseTopicManager().unsubscribeFromTopics()
            pushTokenController.enqueueDeleteToken(onSuccess, onFailure)
        }
    }

    override fun logout(crashOnError: Boolean) {
        // A local helper, called directly or passed as a function reference for both outcomes of
        // the token removal.
        fun removeLocalData() {
            AppPreferences.clearAll(crashOnError)
            // GlobalScope lets the cleanup outlive the caller; the database work runs on IO and
            // the result goes back to Main, because setValue must be called on the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                AppDatabaseHolder.database.clientChildrenStore().reset()
                AppDatabaseHolder.database.clientChildrenStore().clearErrors()

                withContext(Dispatchers.Main) {
                    logoutState.setValue(Resource.success())
                }
            }
        }

        // postValue lets logout start from any thread; the idle value reaches observers on a later
        // main-loop pass.
        logoutState.postValue(Resource.idle())
        // With notifications on, the push token is deleted first, and local data is removed
        // whether that deletion succeeds or fails.
        if (AppPreferences.isNotificationsEnabled) {
            setLoggedIn(false, ::removeLocalData, ::removeLocalData)
        } else {
            removeLocalData()
        }
    }

    fun fetchClient() {
        clientFetchState.setValue(Resource.idle())
        ApiClient.getClientApi().getClientDetails().enqueue(SuccessLiveDataCallback(clientFetchState))
    }

    // The answer is the updated client, delivered as a fetched one.
    fun removeBabyProgram() {
        // Shares clientFetchState with fetchClient, so any observer of that event also receives
        // this result.
        clientFetchState.setValue(Resource.idle())
        ApiClient.getClientApi().removeBabyProgram().enqueue(SuccessLiveDataCallback(clientFetchState))
    }

    fun changeEmail(email: String) {
        emailChangeState.setValue(Resource.idle())
        val req = EmailChangeRequest(email)
        ApiClient.getClientApi().changeEmail(req).enqueue(SuccessLiveDataCallback(emailChangeState))
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        passwordChangeState.setValue(Resource.idle())
        val req = ChangePasswordRequest(oldPassword, newPassword)
        ApiClient.getClientApi().changePassword(req).enqueue(SuccessLiveDataCallback(passwordChangeState))
    }

    fun loadDialogMessages() {
        dialogMessages.setLiveValue(Resource.idle())
        ApiClient.getClientApi().getDialogMessages()
            .enqueue(SuccessLiveDataCallback(dialogMessages as MutableLiveData<Resource<List<DialogMessage>>>))
    }

    suspend fun login(mail: String, password: String) {
        loginState.setValue(Resource.idle())

        // Only the token request moves to IO; the rest resumes in the caller's context, which must
        // be the main thread for setValue.
        val response = withContext(Dispatchers.IO) {
            authService.getAccessToken(mail, password)
        }

        // Tokens are stored only when a body is present, but any successful response turns
        // notifications on, with no continuation.
        if (response.isSuccess) {
            response.body?.let {
                AppPreferences.setAccessToken(it.accessToken)
                AppPreferences.setRefreshToken(it.refreshToken)
            }
            setLoggedIn(true)
        }
        // Failures are published as well, copied from the token response.
        loginState.setValue(Resource.copy(response))
    }

    fun registerClient(client: Client) {
        clientRegisterState.setValue(LoadResult.Pending)
        // Uses LoadResult instead of Resource, so failures can carry the HTTP status and the error
        // actions.
        ApiClient.getPublicApi().registerClient(client).enqueue(object : ApiCallback<Any>() {
            override fun onSuccess(call: Call<Any>?, response: Response<Any>) {
                clientRegisterState.setValue(LoadResult.Finished)
            }

            override fun onApiError(call: Call<Any>?, response: Response<Any>?, error: ErrorResponse?) {
                clientRegisterState.setValue(
                    LoadResult.Failure(
                        response?.code() ?: -1,
                        response?.message(),
                        error?.actions
                    )
                )
            }
        })
    }
}
