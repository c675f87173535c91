/*
 * Shows a PDF named by the "pdfUri" argument in a PDFView, with a spinner and an error path that
 * leaves the screen. onViewCreated sets the toolbar title, attaches an image event listener and
 * then observes the LiveData returned by PdfViewModel.getPdf. A status of 200 hands the downloaded
 * file to the viewer, while -1, -2 or any load error reported by the viewer goes to
 * showLoadErrorAndGoBack. The spinner is driven from both sides: status 0 shows it, and the
 * listener keeps it visible while tiles are loading. onDestroyView detaches the listener and
 * clears the one-shot error flag, so the next view starts fresh.
 */
package cz.pelvalin.mobile.rossmann.pdf.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.NavigableToolbarFragment
import com.pdfview.subsamplincscaleimageview.decoder.SkiaPooledImageRegionDecoder
import cz.pelvalin.mobile.rossmann.R
import app.binding.PdfViewBinding as FragmentPdfBinding
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.pdf.viewmodel.PdfViewModel
import com.pdfview.PDFView

class PdfFragment : NavigableToolbarFragment<PdfViewModel, FragmentPdfBinding>(FragmentPdfBinding::bind) {

    companion object {}

    override val viewModelClass: Class<PdfViewModel> = PdfViewModel::class.java

    override val hasBackButton = true

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the returned view is attached by whoever calls
        // onCreateContent.
        return inflater.inflate(
            R.layout.fragment_pdf,
            container,
            false
        )
    }

    /**
     * One-shot guard for showLoadErrorAndGoBack, reset in onDestroyView so a recreated view can
     * report an error again.
     */
    private var _loadErrorShown = false

    /**
     * Hides the spinner, shows the error dialog through the parent fragment manager, then calls navigateUp
     * on the nav controller. Three listener callbacks and statuses -1 and -2 all lead here, but
     * only the first call for a view acts.
     */
    private fun showLoadErrorAndGoBack() {
        if (_loadErrorShown) return
        _loadErrorShown = true

        binding.progressBar.hide()

        FullScreenDialog.newWithContentDefaults(
            getString(R.string.error_pdf_loading)
        ).show(
            parentFragmentManager
        )

        // The dialog is added to the manager that hosts this fragment rather than to its child
        // manager, so popping this fragment here does not take the dialog with it.
        findNavController()
            .navigateUp()
    }

    override fun onDestroyView() {
        // Detaching the listener stops decoder callbacks that arrive after the view is gone from
        // touching binding or triggering the error path.
        binding.pdfView.setOnImageEventListener(null)
        _loadErrorShown = false

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val args = arguments

        // Without arguments or without a "pdfUri" string nothing is set up: no title, no listener
        // and no load, so the screen stays as inflated.
        if (args != null) {
            val pdfUriString = args.getString(
                "pdfUri"
            )

            if (pdfUriString != null) {
                val pdfUri = Uri.parse(
                    pdfUriString
                )

                // The title comes from the optional "title" argument and may be null.
                setToolbarTitle(
                    arguments?.getString(
                        "title"
                    )
                )

                binding.pdfView.apply {
                    setRegionDecoderClass(
                        SkiaPooledImageRegionDecoder::class.java
                    )

                    setOnImageEventListener(
                        object : PDFView.OnImageEventListener {

                            // Counts tiles still loading, for example two starts give 2 and keep
                            // the spinner visible, one finish gives 1 and keeps it, the second
                            // gives 0 and hides it; it lives in the listener object, so each new
                            // view starts at 0.
                            private var _readyCallsCount = 0;

                            private fun updateProgressVisibility() {
                                if (_readyCallsCount > 0) {
                                    binding.progressBar.visibility = View.VISIBLE

                                } else {
                                    binding.progressBar.hide()
                                }
                            }

                            override fun onImageLoadError(
                                t: Exception
                            ) {

                                showLoadErrorAndGoBack()
                            }

                            // Hides the spinner once the whole image is in, whatever the counter
                            // says; a later tile start shows it again.
                            override fun onImageLoaded() {
                                binding.progressBar.hide()
                            }

                            override fun onReady() {
                                updateProgressVisibility()
                            }

                            override fun onTileLoadStarted() {
                                _readyCallsCount++

                                updateProgressVisibility()
                            }

                            override fun onPreviewLoadError(
                                t: Exception
                            ) {
                                showLoadErrorAndGoBack()
                            }

                            override fun onPreviewReleased() {
                                updateProgressVisibility()
                            }

                            override fun onTileLoadFinished() {
                                _readyCallsCount--

                                updateProgressVisibility()
                            }

                            override fun onTileLoadError(
                                t: Exception
                            ) {
                                showLoadErrorAndGoBack()
                            }
                        }
                    )
                }

                // Each view creation calls getPdf, which starts a new load and returns a new
                // LiveData; observing with viewLifecycleOwner ties the subscription to this view
                // rather than to the fragment.
                viewModel.getPdf(
                    pdfUri
                ).observe(
                    viewLifecycleOwner
                ) {
                    if (it.status == 0) {
                        binding.progressBar.show()
                    }

                    // The viewer stays hidden for every status but 200, so during status 0 only
                    // the spinner is seen.
                    binding.pdfView.visibility =
                        if (it.status == 200) View.VISIBLE else View.GONE

                    // Any other status, such as 0, gets no further handling here.
                    when (it.status) {
                        -2,
                        -1 -> showLoadErrorAndGoBack()

                        200 ->
                            binding.pdfView
                                .fromFile(
                                    it.body!!
                                )
                                .show()
                    }
                }
            }
        }
    }
}
