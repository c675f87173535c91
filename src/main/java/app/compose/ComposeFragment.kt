/*
 * Base fragment that shows a subclass composable in a fresh ComposeView on each onCreateView call.
 */
package app.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

// uses compose UI
abstract class ComposeFragment : Fragment() {
    /**
     * Read in onCreateView, so it must be set before the view is created.
     */
    abstract val content: @Composable () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent(content)
        }
}
