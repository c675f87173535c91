/*
 * Dialog page where the user writes app-rating feedback and sends it through
 * AppRatingFeedbackViewModel. Send passes the typed text to sendFeedback, while close sends null
 * and dismisses the DialogFragment two fragment levels up. sendResult drives the UI: loading
 * disables the send button, and success or error both navigate to the finish destination. A
 * minLengthError event shows an inline error on the input layout.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.databinding.DialogAppRatingFeedbackBinding
import nb.AppRatingFeedbackViewModel
import nd.ViewModelFragment
import app.result.Result as Resource

class AppRatingFeedbackFragment : ViewModelFragment<AppRatingFeedbackViewModel, DialogAppRatingFeedbackBinding>(DialogAppRatingFeedbackBinding::bind) {

    private fun observeState() {
        viewModel.sendResult.observe(viewLifecycleOwner, object : Resource.ResourceListener<Unit> {
            override fun onError(code: Int, message: String) {
                findNavController().navigate(R.id.open_finish)
            }

            override fun onLoading() {
                binding.sendButton.isEnabled = false
            }

            override fun onSuccess(result: Unit) {
                // Only a successful send logs the analytics event; an error still moves on to the
                // finish screen.
                firebaseUtils.logEvent("app_rating_feedback_sent")
                findNavController().navigate(R.id.open_finish)
            }
        })
        viewModel.minLengthError.observe(viewLifecycleOwner) {
            // The 5 shown in the message is a literal here, not a value read from the view model.
            binding.feedbackInputLayout.error = getString(R.string.rating_feedback_min_length_error_label, 5)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_app_rating_feedback, container, false).also {
            // bindView must run on the inflated view before onViewCreated uses binding.
            bindView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sendButton.setOnClickListener {
            viewModel.sendFeedback(binding.feedbackInput.text.toString())
        }
        // Close reports null feedback before dismissing. The cast needs the grandparent fragment
        // to be a DialogFragment and throws if it is missing or of another type.
        binding.closeButton.setOnClickListener {
            viewModel.sendFeedback(null)
            (parentFragment?.parentFragment as DialogFragment).dismiss()
        }
        observeState()
    }

    override fun getViewModelClass(): Class<AppRatingFeedbackViewModel> = AppRatingFeedbackViewModel::class.java

}
