/*
 * Renders a centred, vertically scrolling block for message and error states: an optional icon
 * slot, an optional heading, optional label text, and trailing caller content. The Painter
 * overload only turns its icon into an 80 dp image and forwards everything else to the slot-based
 * overload, which does the layout.
 */
package cz.pelvalin.flow.rossmann.ui.components.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.design.DesignSystem

/**
 * Shows a message, something went wrong, generic error state etc. in Block style (vertically)
 *
 * @param modifier Modifier
 */
@Composable
fun MessageView(
    title: String?,
    text: String?,
    modifier: Modifier = Modifier,
    iconContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // spacedBy with CenterVertically puts the l spacing between children and centres the whole
    // group when it is shorter than the available height, while verticalScroll lets long messages
    // scroll instead of being clipped.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.l, Alignment.CenterVertically),
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        
        iconContent()
        
        // A null title emits no Text, so no empty heading and no extra spacing gap appears; the
        // text block below behaves the same way.
        title?.let {
            Text(
                text = title,
                style = DesignSystem.typography.heading,
                textAlign = TextAlign.Center
            )
        }
        
        text?.let {
            Text(
                text = text,
                style = DesignSystem.typography.label,
                textAlign = TextAlign.Center
            )
        }
        
        // Caller content, such as action buttons, is placed last, below the texts.
        content()
    }
}

@Composable
fun MessageView(
    title: String?,
    text: String?,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    MessageView(
        text = text,
        title = title,
        modifier = modifier,
        iconContent = {
            icon?.let {
                // The image is drawn only when icon is non-null; otherwise the slot emits nothing
                // and adds no gap.
                Image(
                    painter = icon,
                    contentDescription = "icon",
                    modifier = Modifier.size(80.dp),
                )
            }
        },
        content = content
    )
}
