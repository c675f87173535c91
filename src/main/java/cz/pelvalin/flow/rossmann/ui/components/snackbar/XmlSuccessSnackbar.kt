/*
 * Lets XML view layouts show the HTML success snackbar by hosting it in a Compose view. Setting
 * text from code updates what is shown.
 */
package cz.pelvalin.flow.rossmann.ui.components.snackbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem

/**
 * XML interop wrapper for the Compose-only [SuccessSnackbarHtml].
 */
class XmlSuccessSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by Compose state, so assigning a new string recomposes Content with it. It starts as
     * an empty string.
     */
    var text by mutableStateOf("")

    @Composable
    override fun Content() {
        RossmannDesignSystem {
            // Fills the width of this view, whatever width the layout gives it.
            SuccessSnackbarHtml(htmlContent = text, modifier = Modifier.fillMaxWidth())
        }
    }
}
