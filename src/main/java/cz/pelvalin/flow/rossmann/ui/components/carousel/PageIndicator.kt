/*
 * Hosts the page indicator composable in a classic Android View so view code can drive it. Setting
 * position, offset or pages updates Compose state, which recomposes Content with the combined
 * fractional position and page count inside the design-system theme.
 */
package cz.pelvalin.flow.rossmann.ui.components.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem

class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr
) {

    var position: Int by mutableStateOf(0)
    var offset: Float by mutableStateOf(0f)
    var pages: Int by mutableStateOf(0)
    /**
     * Adds the whole page index to the scroll fraction: position 2 with offset 0.35 gives 2.35.
     */
    val floatingPosition: Float by derivedStateOf { position + offset }

    @Composable
    override fun Content() {
        RossmannDesignSystem {
            PageIndicator(
                floatingPosition,
                pages
            )
        }
    }
}
