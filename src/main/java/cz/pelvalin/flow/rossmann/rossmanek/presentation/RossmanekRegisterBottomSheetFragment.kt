/*
 * Shows the Rossmanek registration screen in a bottom sheet, inside the Rossmann design system;
 * closing and cancelling both call dismiss.
 */
package cz.pelvalin.flow.rossmann.rossmanek.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.compose.ComposeBottomSheetFragment
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import app.deeplink.deepLinks

class RossmanekRegisterBottomSheetFragment : ComposeBottomSheetFragment() {
    override val content: @Composable (() -> Unit) = {
        RossmannDesignSystem {
            // Register does not dismiss the sheet; it navigates through the NavController to the
            // destination returned by deepLinks().registration("ROSSMANEK").
            RossmanekRegisterScreen(
                onCloseClick = ::dismiss,
                onRegisterClick = {
                    findNavController().navigate(this@RossmanekRegisterBottomSheetFragment.deepLinks().registration("ROSSMANEK"))
                },
                onCancelClick = ::dismiss
            )

        }
    }
}
