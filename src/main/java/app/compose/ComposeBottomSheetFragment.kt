/*
 * Base bottom sheet whose dialog is a full-height ComposeBottomSheetDialog and whose view is a new
 * ComposeView showing the subclass content.
 */
package app.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ComposeBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Read in onCreateView, so subclasses must provide it by the time the view is created.
     */
    abstract val content: @Composable () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent(content)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ComposeBottomSheetDialog(requireContext())
}
