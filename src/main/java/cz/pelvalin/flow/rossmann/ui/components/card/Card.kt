package cz.pelvalin.flow.rossmann.ui.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.design.DesignSystem

import cz.pelvalin.flow.rossmann.design.card

/**
 * Column based card
 *
 * @param modifier modifier applied to the card
 * @param contentPadding padding to content
 * @param backgroundColor color of the card background
 * @param horizontalAlignment horizontal alignment of the content
 * @param verticalArrangement vertical arrangement of the content
 * @param content content of the card
 */
@Composable
fun CardColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(DesignSystem.dimens.margin),
    backgroundColor: Color = DesignSystem.colors.quaternarySurface,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes before card(), so its size or padding applies outside the card.
    // Background is applied before padding, so the color also fills the padded area around the
    // content.
    Column(
        modifier = modifier.card()
            .background(color = backgroundColor,)
            .padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}
