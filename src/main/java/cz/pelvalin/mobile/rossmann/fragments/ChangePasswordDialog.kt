/*
 * Runs the change-password dialog. The send button passes the three field texts to the view model,
 * whose result LiveData drives the screen. Idle shows the progress bar and disables sending, and
 * success shows a full-screen confirmation and closes the dialog. An error hides progress,
 * re-enables sending and hands the code to ErrorResolver with a new ErrorHandler. Field checks
 * arrive separately through getPasswordErrors and are placed on the matching error view.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.ScreenNames
import app.binding.ChangePasswordBinding
import app.error.ToastErrorHandler
import app.result.Result
import app.ui.binding.setVisibleOrGone
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.PasswordChangeError
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import extensions.passwordErrorRes
import ui.base.DialogBaseFragment
import viewmodels.ChangePasswordViewModel

/** The change-password screen the account settings open (to_change_password): old password, new one twice. */
class ChangePasswordDialog : DialogBaseFragment<ChangePasswordViewModel>() {

    override val viewModelClass: Class<ChangePasswordViewModel> = ChangePasswordViewModel::class.java

    override val screenName: String = ScreenNames.passwordChangeName

    private val binding by fragmentViewBinding(ChangePasswordBinding::bind)

    /**
     * Lazy, so the error views are read from the binding only once the view exists; the first use
     * is setupListeners in onViewCreated.
     */
    private val errorsViewHelper by lazy {
        ErrorViewsHelper(binding.oldPasswordError, binding.newPasswordError, binding.passwordConfirmError)
    }

    /** A wrong current password comes back as a conflict: claimed, and shown on the field by onUnknownError. */
    private inner class ErrorHandler(applicationContext: Context) : ToastErrorHandler(applicationContext) {
        /**
         * Only 409 is claimed here; any other code returns false and is left to ErrorResolver.
         */
        override fun handlesError(code: Int, message: String?): Boolean {
            if (code == 409) {
                onUnknownError(code, message)
                return true
            }
            return false
        }

        /**
         * Code and message are ignored, so whatever reaches this shows the same conflict text
         * under the old password.
         */
        override fun onUnknownError(code: Int, message: String?) {
            binding.oldPasswordError.setError(R.string.error_change_password_conflict)
        }

        override fun onOtherError(code: Int, message: String?) {
            FullScreenDialog.newWithContent(getString(R.string.error_general)).show(parentFragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorsViewHelper.setupListeners()
        binding.sendButton.setOnClickListener {
            // The new-password error is appended to further down, so it is cleared before each
            // send; without this, messages from earlier attempts would pile up.
            binding.newPasswordError.clearText()
            viewModel.changePassword(binding.oldPassword.text.toString(), binding.newPassword.text.toString(), binding.passwordConfirm.text.toString())
        }
        binding.backButton.setOnClickListener { dismiss() }

        viewModel.getResult().observe(viewLifecycleOwner, object : Result.ResultObserver<Void>() {
            override fun onSuccess(value: Void?) {
                // Shown on the parent fragment manager, so the confirmation stays up after this
                // dialog dismisses itself.
                FullScreenDialog.newWithContent(getString(R.string.change_password_success_content)).show(parentFragmentManager)
                dismiss()
            }

            override fun onError(code: Int, message: String?) {
                binding.progressBar.setVisibleOrGone(false, View.INVISIBLE)
                binding.sendButton.isEnabled = true
                // The handler is built from the application context on every error.
                ErrorResolver.resolve(ErrorHandler(requireContext().applicationContext), code, message)
            }

            override fun onIdle() {
                binding.progressBar.setVisibleOrGone(true)
                binding.sendButton.isEnabled = false
            }
        })

        viewModel.getPasswordErrors().observe(viewLifecycleOwner) { errors ->
            errorsViewHelper.resolveInputChecks(errors) {
                // Current-password and confirmation errors replace their field's text, while every
                // other kind is appended to the new-password error, so several rules broken by the
                // new password show together.
                when (it) {
                    is PasswordChangeError.CurrentPassword -> binding.oldPasswordError.setError(it.passwordErrorRes)
                    is PasswordChangeError.PasswordConfirmation -> binding.passwordConfirmError.setError(it.passwordErrorRes)
                    else -> binding.newPasswordError.setErrorValue(binding.newPasswordError.getErrorValue() + getString(it.passwordErrorRes))
                }
            }
        }
    }
}
