/*
 * Dialog where the user enters a new email address. The send button hands the trimmed text to the
 * view model, and two observed streams drive the screen: the submit result switches progress and
 * the button and shows a confirmation or error dialog, while field checks put error text on the
 * input. Server errors go through ErrorResolver to a handler that shows a full-screen dialog.
 */
package cz.pelvalin.mobile.rossmann.fragments

import analytics2.ScreenNames
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.base.DialogBaseFragment
import app.error.ErrorCallback
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.ClientErrorCodes
import cz.pelvalin.mobile.rossmann.club.models.EmailFormError
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.binding.EmailFormBinding as DialogChangeEmailBinding
import app.error.ToastErrorHandler
import app.result.Result
import viewmodels.EmailViewModel
import extensions.getTextFieldErrorRes
import app.ui.binding.setMaxLength
import app.ui.binding.setVisibleOrGone

class ChangeEmailDialog : DialogBaseFragment<EmailViewModel>() {

    override val viewModelClass: Class<EmailViewModel>
        get() = EmailViewModel::class.java

    override val screenName: String = ScreenNames.emailChangeName

    private val binding by fragmentViewBinding(DialogChangeEmailBinding::bind)

    /**
     * handlesError claims only the two conflict messages from ClientErrorCodes and shows them
     * through onUnknownError as the email-conflict dialog. It leaves every other message
     * unclaimed, and onOtherError shows the general error dialog.
     */
    private inner class ErrorHandler(applicationContext: Context) : ToastErrorHandler(applicationContext) {
        override fun handlesError(code: Int, message: String?): Boolean {
            if (message == ClientErrorCodes.existsCode || message == ClientErrorCodes.verifiedCode) {
                onUnknownError(code, message)
                return true
            }
            return false
        }

        override fun onUnknownError(code: Int, message: String?) {
            FullScreenDialog.newWithContent(getString(R.string.error_change_email_conflict))
                .show(parentFragmentManager)
        }

        override fun onOtherError(code: Int, message: String?) {
            FullScreenDialog.newWithContent(getString(R.string.error_general))
                .show(parentFragmentManager)
        }
    }

    /**
     * Lazy, so requireContext runs only on the first error, while the fragment is attached; the
     * handler keeps the application context.
     */
    private val errorResolver: ErrorCallback by lazy { ErrorHandler(requireContext().applicationContext) }

    /**
     * Lazy because binding exists only once the view is created; first used in onViewCreated.
     */
    private val errorsViewHelper by lazy { ErrorViewsHelper(binding.vEmailError) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_change_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps the input at 255 characters before any check sees it.
        binding.vEmail.setMaxLength(255)
        errorsViewHelper.setupListeners()

        binding.sendButton.setOnClickListener {
            // Trimming keeps leading and trailing spaces out of both validation and the request.
            viewModel.submitEmail(binding.vEmail.text.toString().trim())
        }

        binding.backButton.setOnClickListener { dismiss() }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so these callbacks stop when the dialog's view is destroyed.
        viewModel.getResult().observe(viewLifecycleOwner, object : Result.ResultObserver<Void>() {
            override fun onSuccess(value: Void?) {
                // The success dialog goes on the parent fragment manager, so it is not a child of
                // this dialog and is shown before dismiss closes this one.
                FullScreenDialog.newWithContent(getString(R.string.change_email_success_content))
                    .show(parentFragmentManager)
                viewModel.resendVerification()
                dismiss()
            }

            override fun onError(code: Int, message: String?) {
                // Undoes what onIdle set, hiding progress and re-enabling sending, before the
                // error is routed.
                binding.vProgressBar.setVisibleOrGone(false, 4)
                binding.sendButton.isEnabled = true
                ErrorResolver.resolve(errorResolver, code, message)
            }

            override fun onIdle() {
                // Disables the button so it cannot be tapped again until onError re-enables it or
                // onSuccess dismisses the dialog.
                binding.vProgressBar.setVisibleOrGone(true)
                binding.sendButton.isEnabled = false
            }
        })

        // Field-check results arrive apart from the submit result and are passed to
        // errorsViewHelper together with the callback below.
        viewModel.getErrors().observe(viewLifecycleOwner) { inputChecks ->
            errorsViewHelper.resolveInputChecks(inputChecks) { inputCheck ->
                if (inputCheck is EmailFormError.Email) {
                    // Only Email checks put text on the field; other checks add nothing here.
                    binding.vEmailError.setError(inputCheck.getTextFieldErrorRes())
                }
            }
        }
    }
}
