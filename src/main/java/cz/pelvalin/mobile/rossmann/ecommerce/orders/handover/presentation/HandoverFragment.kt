/*
 * Shows the handover contents from the navigation arguments both as a barcode image and as
 * readable text, inside a bottom sheet that the toolbar's navigation button dismisses.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.handover.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import club.dradavia.HandoverFragmentArgs
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.BarcodeBinding as FragmentHandoverBinding
import cz.pelvalin.mobile.viewbinding.viewBinding
import navigation.findBottomSheet
import screen.SystemUi

class HandoverFragment : Fragment(R.layout.fragment_handover) {

    private val binding by viewBinding(FragmentHandoverBinding::bind)
    private val args by navArgs<HandoverFragmentArgs>()

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { SystemUi.release(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findBottomSheet().dismiss()
        }
        binding.barcodeImageView.value = args.contents
        binding.numberTextView.setText(args.contents)
        // SystemUi is acquired here, once the view exists, and released in onDestroyView, so each
        // view lifetime pairs one acquire with one release.
        activity?.let { SystemUi.acquire(it) }
    }
}
