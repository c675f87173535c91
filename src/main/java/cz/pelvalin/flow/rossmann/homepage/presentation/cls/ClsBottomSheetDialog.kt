/*
 * Shows the survey screen in a bottom sheet whose URL and title come from navigation arguments.
 * The close button only dismisses the sheet, while finishing the feedback first publishes true
 * under finishedTag and then dismisses. onViewCreated turns off hiding on the sheet's behavior, so
 * it cannot be swiped away and leaves only through these callbacks.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.cls

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import args.ClsBottomSheetArgs
import app.compose.ComposeBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import navigation.findBottomSheet
import navigation.setResult
import cz.pelvalin.mobile.rossmann.R

class ClsBottomSheetDialog : ComposeBottomSheetFragment() {

    private val navArgs by navArgs<ClsBottomSheetArgs>()
    /**
     * Lazy because requireView works only after the view exists; the parent of this view is the
     * bottom sheet container the behavior is attached to.
     */
    private val behavior by lazy { BottomSheetBehavior.from(requireView().parent as View) }

    private fun onClose() {
        findBottomSheet().dismiss()
    }

    private fun onFeedbackFinished() {
        // The result goes out before dismissing, so the listener on finishedTag receives true.
        setResult(finishedTag, true)
        findBottomSheet().dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behavior.isHideable = false
    }

    override val content: @Composable () -> Unit = {
        ClsScreen(
            url = formatUrl(navArgs.dm, navArgs.store),
            title = stringResource(R.string.cls_title, navArgs.date),
            onFinished = ::onFeedbackFinished,
            onClose = ::onClose,
        )
    }

    companion object {
        /**
         * KClass.toString gives "class" plus the qualified name, so the tag reads "class
         * cz.pelvalin.flow.rossmann.homepage.presentation.cls.ClsBottomSheetDialogFinished".
         */
        val finishedTag = ClsBottomSheetDialog::class.toString() + "Finished"

        private fun formatUrl(dm: String, store: String) =
            "https://www.surveymonkey.com/r/example-cls-online?dm=$dm&store=$store"
    }
}
