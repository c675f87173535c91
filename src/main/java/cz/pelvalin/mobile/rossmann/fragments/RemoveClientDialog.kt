/*
 * Asks for the password and confirms it. The send button passes the typed text to the view model,
 * and three LiveData streams drive the dialog. A successful delete clears the session, and a
 * successful reset relaunches MainActivity with the task cleared. Each idle state shows the
 * progress bar and disables send. Each error re-enables send and passes the code to ErrorResolver
 * with RequestErrorCallback. Password validation errors go only to the password error view.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.PasswordResetBinding as DialogRemoveClientBinding
import app.error.ToastErrorHandler
import app.result.Result
import ui.base.DialogBaseFragment
import extensions.getTextFieldErrorRes
import app.ui.binding.setVisibleOrGone
import extensions.setVisibleOrHidden
import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.error.ErrorCallback
import viewmodels.PasswordViewModel

class RemoveClientDialog : DialogBaseFragment<PasswordViewModel>() {

    /**
     * Lazy, so requireContext runs only when showError first resolves an error, after the fragment
     * is attached.
     */
    private val errorResolver: ErrorCallback by lazy {
        RequestErrorCallback(
            requireContext().applicationContext
        )
    }

    private val dialogBinding: DialogRemoveClientBinding by fragmentViewBinding(DialogRemoveClientBinding::bind)

    /**
     * Lazy because the binding exists only once the view is created; setupListeners in
     * onViewCreated is the first access.
     */
    private val errorsViewHelper: ErrorViewsHelper by lazy {
        ErrorViewsHelper(dialogBinding.vPasswordError)
    }

    override val screenName: String = ScreenNames.membershipCancelName

    /**
     * Returns the same value as screenName.
     */
    fun getDialogTitle(): String = screenName

    override val viewModelClass: Class<PasswordViewModel> = PasswordViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_remove_client, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorsViewHelper.setupListeners()

        dialogBinding.sendButton.setOnClickListener { onConfirmClicked() }
        dialogBinding.backButton.setOnClickListener { onCancelClicked() }

        dialogBinding.passwordLayout.typeface = ResourcesCompat.getFont(requireContext(), R.font.fira_sans)

        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.getDeleteResult().observe(viewLifecycleOwner, object : Result.ResultObserver<Void>() {
            // Success only clears the session; navigation waits for the reset result below.
            override fun onSuccess(value: Void?) {
                viewModel.clearSession()
            }

            override fun onError(errorCode: Int, message: String?) {
                showError(errorCode, message)
            }

            // Idle state shows progress and disables send, so repeated presses can't start another
            // request.
            override fun onIdle() {
                showProgress()
            }
        })

        // The session is cleared: back to the app's start, as after a logout.
        viewModel.getResetResult().observe(viewLifecycleOwner, object : Result.ResultObserver<Void?>() {
            override fun onSuccess(value: Void?) {
                MainActivity.launch(requireContext(), null, clearTask = true)
            }

            override fun onError(errorCode: Int, message: String?) {
                showError(errorCode, message)
            }

            override fun onIdle() {
                showProgress()
            }
        })

        // Only password errors reach the password view.
        viewModel.getPasswordErrors().observe(viewLifecycleOwner) { errors ->
            errorsViewHelper.resolveInputChecks(
                list = errors,
                resolution = {
                    if (it is RequiredFieldError.Value) {
                        // The extension maps the error value to a text resource for the field.
                        dialogBinding.vPasswordError.setError(it.getTextFieldErrorRes())
                    }
                }
            )
        }
    }

    private fun onConfirmClicked() {
        // The raw text is sent as typed, including an empty string; the dialog itself does no
        // validation.
        viewModel.changePassword(dialogBinding.passwordInput.text.toString())
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun showError(errorCode: Int, message: String?) {
        // INVISIBLE keeps the bar's layout space, while showProgress makes it visible again
        // through setVisibleOrGone.
        dialogBinding.vProgressBar.setVisibleOrHidden(false, View.INVISIBLE)
        dialogBinding.sendButton.isEnabled = true
        ErrorResolver.resolve(errorResolver, errorCode, message)
    }

    private fun showProgress() {
        dialogBinding.vProgressBar.setVisibleOrGone(true)
        dialogBinding.sendButton.isEnabled = false
    }

    /**
     * Inner, so it can use the dialog's getString and parentFragmentManager; error cases not
     * overridden here fall back to ToastErrorHandler.
     */
    private inner class RequestErrorCallback(applicationContext: Context) : ToastErrorHandler(
        applicationContext
    ) {
        /**
         * Unknown errors show the password-change conflict text in a full-screen dialog.
         */
        override fun onUnknownError(errorCode: Int, message: String?) {
            FullScreenDialog
                .newWithContent(getString(R.string.error_change_password_conflict))
                .show(parentFragmentManager)
        }

        /**
         * Any other error shows the general error text instead.
         */
        override fun onOtherError(errorCode: Int, message: String?) {
            FullScreenDialog
                .newWithContent(getString(R.string.error_general))
                .show(parentFragmentManager)
        }
    }
}
