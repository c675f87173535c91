/*
 * Shows a legal information web page in a bottom sheet and ties its scrolling to the sheet's
 * dragging. A local scroll value, updated by the web view's listener, is read by a callback on the
 * sheet container's BottomSheetBehavior. While the page is scrolled down, a drag keeps the sheet
 * expanded. Hiding the sheet dismisses it.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.legalinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cz.pelvalin.mobile.extensions.setupWithNavController as setupNavigation
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.ui.binding2.WebScreenBinding as FragmentLegalInfoBinding
import navigation.findBottomSheet
import telsator.DrawableIds
import telsator.LayoutIds
import telsator.StringIds

class LegalInfoFragment : Fragment(LayoutIds.fragment_legal_info) {

    private val binding by fragmentViewBinding(FragmentLegalInfoBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners below share this value. It holds only the last reported y and starts
        // again at zero each time the view is created.
        var scrollY = 0

        binding.toolbar.apply {
            setupNavigation(findNavController(), DrawableIds.toolbar_navigation_icon)
            setNavigationOnClickListener { findBottomSheet().dismiss() }
        }

        binding.webView.apply {
            setOnScrollChangedListener { _, y, _, _ ->
                scrollY = y
            }
            loadUrl(getString(StringIds.legal_info_url))
        }

        val sheet = findBottomSheet()
        // The behavior is looked up on the parent of the sheet's view. BottomSheetBehavior.from
        // throws if that parent's layout params carry no BottomSheetBehavior.
        sheet.view?.parent?.takeIf { it is View }?.let { it as View }?.run {
            val behavior = BottomSheetBehavior.from(this)

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            // Keep the sheet expanded while the web content is scrolled down
                            if (scrollY > 0) {
                                // With scrollY at 40, a drag snaps the sheet back to expanded.
                                // With scrollY at 0, the drag goes on and can hide the sheet.
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> sheet.dismiss()
                    }
                }
            })
        }
    }
}
