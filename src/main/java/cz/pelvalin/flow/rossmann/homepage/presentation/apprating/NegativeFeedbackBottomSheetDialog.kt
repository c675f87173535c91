/*
 * Hosts the negative-feedback Compose screen in a bottom sheet. When that screen reports it is
 * finished, the fragment passes true under finishedKey to setNavigationResult and then navigates
 * up, so the earlier destination can read that result.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.apprating

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.compose.ComposeBottomSheetFragment
import navigation.setNavigationResult

class NegativeFeedbackBottomSheetDialog : ComposeBottomSheetFragment() {

    companion object {
        /**
         * Built from the class's string form plus a suffix; whoever reads the result must use this
         * same key.
         */
        val finishedKey = "${NegativeFeedbackBottomSheetDialog::class}FeedbackFinished"
    }

    override val content: @Composable () -> Unit = {
        NegativeFeedbackScreen(onFinished = {
            onFeedbackFinished()
        })
    }

    private fun onFeedbackFinished() {
        setNavigationResult(
            finishedKey,
            true
        )
        findNavController().navigateUp()
    }
}
