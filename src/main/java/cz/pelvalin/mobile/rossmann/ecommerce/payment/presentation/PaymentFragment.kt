/*
 * Shows a payment page in a full-height, non-draggable, non-cancelable bottom sheet web view and
 * reports the outcome to the previous navigation destination under the key PAYMENT_FINISHED. The
 * web view client detects the return URL and passes it back, while the toolbar close button sends
 * PAYMENT_CANCELLED instead, and both paths then dismiss the sheet. Web view state is saved with
 * the fragment state and restored on recreation instead of reloading the URL.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.payment.presentation

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.WebProgressBinding as FragmentPaymentBinding
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import kotlinx.coroutines.Job
import navargs.PaymentArgs
import navigation.setNavigationResult
import app.ui.sheet.FullHeightBottomSheetDialog

class PaymentFragment : BottomSheetDialogFragment(R.layout.fragment_payment) {

    private val binding by fragmentViewBinding(FragmentPaymentBinding::bind)

    private val navArgs by navArgs<PaymentArgs>()

    /**
     * The parent of the fragment's root view is the sheet container; lazy because requireView only
     * works once the view exists.
     */
    private val behavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from(requireView().parent as View) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            with(toolbar) {
                setupWithNavController(findNavController())
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
                setNavigationOnClickListener { onNavigationClick() }
            }
            with(behavior) {
                isDraggable = false
            }
            // Back press and outside taps cannot close the sheet, leaving the toolbar button and
            // the return URL as the ways out.
            isCancelable = false
            // A finish seen while not resumed waits until resume, and a newer finish cancels the
            // older pending job so only the latest URL is delivered.
            webView.webViewClient = PaymentReturnWebViewClient(object : PaymentReturnWebViewClient.PaymentReturnCallback {
                lateinit var paymentJob: Job
                override fun onPaymentFinished(url: String) {
                    if (isResumed) {
                        setNavigationResult("PAYMENT_FINISHED", url)
                        dismiss()
                    } else {
                        if (::paymentJob.isInitialized) paymentJob.cancel()
                        paymentJob = lifecycleScope.launchWhenResumed {
                            setNavigationResult("PAYMENT_FINISHED", url)
                            dismiss()
                        }
                    }
                }
            }, getString(R.string.payment_return_url))
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webChromeClient = object : WebChromeClient() {
                private var progressShown = false
                lateinit var progressJob: Job
                fun updateProgress(newProgress: Int) = with(binding) {
                    // Shows the indicator once when loading starts and hides it at 100, so
                    // repeated values below 100 do not call show again.
                    if (!progressShown && newProgress < 100) {
                        progressIndicator.show()
                        progressShown = true
                    } else if (newProgress == 100) {
                        progressIndicator.hide()
                        progressShown = false
                    }
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (isResumed) {
                        updateProgress(newProgress)
                    } else {
                        // Same deferral as the payment callback: only the latest progress value
                        // waits for resume.
                        if (::progressJob.isInitialized) progressJob.cancel()
                        progressJob = lifecycleScope.launchWhenResumed { updateProgress(newProgress) }
                    }
                }

            }
            // A fresh sheet loads the URL from the navigation arguments; a recreated one restores
            // history and page from the bundle written in onSaveInstanceState.
            if (savedInstanceState == null) {
                webView.loadUrl(navArgs.url.toString())
            } else {
                webView.restoreState(savedInstanceState)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FullHeightBottomSheetDialog(requireContext())

    private fun onNavigationClick() {
        // This result value marks cancellation, distinct from the URL delivered after a completed
        // payment.
        setNavigationResult("PAYMENT_FINISHED", "PAYMENT_CANCELLED")
        dismiss()
    }

    companion object
}
