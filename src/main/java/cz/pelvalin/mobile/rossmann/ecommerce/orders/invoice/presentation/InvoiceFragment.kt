/*
 * Shows an order's invoice as a PDF. A Koin view model built from the orderId and orderNumber
 * navigation arguments publishes uiData. Each state switches the StateLayout, and a Success value
 * is loaded into the PDFView as a file path. PDFView events feed back to the view model:
 * successful load events clear loading, and load errors set the error text and call showError. The
 * toolbar's share item asks the view model to download the invoice.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.invoice.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.util.ViewState
import com.pdfview.PDFView
import com.pdfview.subsamplincscaleimageview.decoder.SkiaPooledImageRegionDecoder
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.PdfBinding as FragmentInvoiceBinding
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import invoice.args.InvoiceFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InvoiceFragment : Fragment(R.layout.fragment_invoice) {

    private val args by navArgs<InvoiceFragmentArgs>()
    private val binding by fragmentViewBinding(FragmentInvoiceBinding::bind)
    /**
     * The viewModel delegate is lazy, so args is first read when viewModelDelegate is first used,
     * after the fragment has its arguments.
     */
    private val viewModelDelegate by viewModel<InvoiceViewModel> {
        parametersOf(args.orderId, args.orderNumber)
    }

    /**
     * Holds the value of the latest Success state.
     */
    private var invoiceUrl: String? = null

    private fun bindMenu() {
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.share -> {
                    viewModelDelegate.downloadInvoice()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The error description is set before showError, so it is already in place when the view
     * model's state turns to an error.
     */
    private fun loadInvoice() {
        binding.stateLayout.setErrorDescriptionResource(R.string.invoice_error)
        viewModelDelegate.showError()
    }

    private fun bindImageListener() {
        // Whichever of the three success callbacks fires first ends loading, and later ones repeat
        // the same call.
        binding.pdfView.setOnImageEventListener(object : PDFView.OnImageEventListener {
            override fun onReady() {
                viewModelDelegate.setLoading(false)
            }

            override fun onImageLoaded() {
                viewModelDelegate.setLoading(false)
            }

            override fun onTileLoadFinished() {
                viewModelDelegate.setLoading(false)
            }

            // Image, preview and tile errors all lead to the same error path through loadInvoice.
            override fun onImageLoadError(e: Exception) {
                loadInvoice()
            }

            override fun onPreviewLoadError(e: Exception) {
                loadInvoice()
            }

            override fun onTileLoadError(e: Exception) {
                loadInvoice()
            }

            override fun onTileLoadStarted() {}

            override fun onPreviewReleased() {}
        })
    }

    private fun bind() {
        viewModelDelegate.uiData.observe(viewLifecycleOwner) { state ->
            val stateLayout = binding.stateLayout
            // Empty is shown as the loading state, not as an empty screen.
            when (state) {
                is ViewState.Empty -> stateLayout.setState(StateLayout.State.LOADING)
                is ViewState.SuccessEmpty -> {
                    stateLayout.setState(StateLayout.State.SUCCESS_EMPTY)
                    // Each override flag gates its own setter, so fields without a flag keep
                    // whatever the StateLayout already shows.
                    if (state.overrideTitle) {
                        stateLayout.setEmptyTitleResource(state.title)
                    }
                    if (state.overrideDescription) {
                        stateLayout.setEmptyDescriptionResource(state.description)
                    }
                    if (state.overrideIcon) {
                        stateLayout.setEmptyIconResource(state.icon)
                    }
                    if (state.overrideActionText) {
                        stateLayout.setEmptyActionTextResource(state.actionText)
                    }
                }
                is ViewState.Success -> stateLayout.setState(StateLayout.State.SUCCESS)
                is ViewState.Failure -> stateLayout.setState(StateLayout.State.FAILURE)
                is ViewState.Error -> stateLayout.setState(StateLayout.State.ERROR)
            }
            // LiveData replays its latest value to a new observer, so after the view is recreated
            // the stored Success reloads the PDF.
            if (state is ViewState.Success) {
                invoiceUrl = state.value
                binding.pdfView
                    .fromFile(state.value)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupWithNavController(findNavController())
        // A null orderNumber is passed as an empty string, and trim removes the whitespace the
        // format leaves around it.
        binding.toolbar.title =
            requireContext().getString(R.string.invoice_title, args.orderNumber ?: "").trim()
        bindMenu()
        // The decoder and image listener are set before bind() registers the observer that calls
        // show(), so every PDF load uses them.
        binding.pdfView.setRegionDecoderClass(SkiaPooledImageRegionDecoder::class.java)
        bindImageListener()
        bind()
    }
}
