/*
 * Shows NegativeFeedbackScreen inside a Compose bottom sheet dialog. When the screen reports that
 * the feedback is finished, the dialog stores true under feedbackFinishedKey as a navigation
 * result for its caller, then calls a2 on the navigator found for this dialog.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.apprating

import androidx.compose.runtime.Composable

import bottomsheet.ComposeBottomSheetDialog

import navigation.findNavigator
import navigation.setNavigationResult

class NegativeFeedbackBottomSheetDialog : ComposeBottomSheetDialog() {

    /**
     * The key is built from the class reference's string form plus a suffix, so it is tied to this
     * dialog class.
     */
    companion object {
        // Result key under which the finished feedback is reported back
        val feedbackFinishedKey: String = "${NegativeFeedbackBottomSheetDialog::class}FeedbackFinished"
    }

    override val content: @Composable () -> Unit = {
        NegativeFeedbackScreen(::onFeedbackFinished)
    }

    /**
     * The result is set before the navigator call, using this dialog as the source.
     */
    private fun onFeedbackFinished() {
        setNavigationResult(
            this@NegativeFeedbackBottomSheetDialog,
            feedbackFinishedKey,
            true
        )

        findNavigator(this@NegativeFeedbackBottomSheetDialog).a2()
    }

}
