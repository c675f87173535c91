package cz.pelvalin.flow.rossmann.homepage.presentation.apprating

import androidx.compose.runtime.Composable
import dialog.BaseComposeBottomSheetDialog
import extensions.FragmentExtensions

class NegativeFeedbackBottomSheetDialog : BaseComposeBottomSheetDialog() {

    companion object {
        /**
         * The key embeds this class's KClass string, so it stays unique; callers should read this
         * constant instead of retyping the key.
         */
        val finishedKey = "${NegativeFeedbackBottomSheetDialog::class}FeedbackFinished"
    }

    override val content: @Composable () -> Unit = {
        NegativeFeedbackScreen {
            onFeedbackFinished()
        }
    }

    private fun onFeedbackFinished() {
        FragmentExtensions.setResult(
            this,
            finishedKey,
            true
        )
        FragmentExtensions.findNavigator(this).Z1()
    }
}
