/*
 * Renders a centered label for a carousel item: a title above a subtitle on a nearly opaque
 * primary-color background.
 */
package cz.pelvalin.flow.rossmann.ui.components.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.design.LocalTypography
import cz.pelvalin.flow.rossmann.design.card
import theme.FlowTheme

@Composable
fun CarouselItemTag(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .card()
            .background(FlowTheme.colors.primary.copy(alpha = 0.9f))
            .padding(FlowTheme.spacing.incidentMargin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null title or subtitle is left out; if both are null, only the padded background
        // remains.
        title?.let {
            Text(text = it, style = LocalTypography.current.title3)
        }

        subtitle?.let {
            Text(text = it, style = LocalTypography.current.body2)
        }
    }
}
