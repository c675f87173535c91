/*
 * Hosts the Compose CustomerCardView inside a classic View so that XML layouts can include the
 * card detail, themed by RossmannDesignSystem. Because ean is backed by Compose state, assigning
 * it from view code recomposes the card with the new value.
 */
package cz.pelvalin.mobile.rossmann.club.customer.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem

class XmlCardDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    var ean: String by mutableStateOf("")

    @Composable
    override fun Content() {
        RossmannDesignSystem {
            CustomerCardView(ean)
        }
    }
}
