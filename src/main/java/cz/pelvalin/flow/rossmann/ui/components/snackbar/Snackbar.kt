/*
 * Builds a card-styled snackbar surface from a UiColor pair: the container color fills the
 * background and the content color is handed to the caller's content lambda. The public Snackbar
 * forwards everything to a private base. The base lays out a weighted, padded Box followed by a
 * trailing row slot, and Snackbar passes an empty trailing slot. Default padding comes from the
 * design system's horizontal and vertical spacing.
 */
package cz.pelvalin.flow.rossmann.ui.components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.pelvalin.flow.rossmann.design.cardSmall
import theme.DesignSystem
import app.design.UiColor

@Composable
fun Snackbar(
    colorSet: UiColor,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterStart,
    padding: PaddingValues =
        PaddingValues(
            horizontal = DesignSystem.dimensions.horizontalSpacing,
            vertical = DesignSystem.dimensions.verticalSpacing,
        ),
    content: @Composable BoxScope.(contentColor: Color) -> Unit,
) {
    // Because the trailing lambda is empty, the content box takes the full row width.
    SnackbarBase(
        colorSet = colorSet,
        modifier = modifier,
        alignment = alignment,
        padding = padding,
        rowContent = content,
    ) {}
}

@Composable
private fun SnackbarBase(
    colorSet: UiColor,
    modifier: Modifier = Modifier,
    alignment: Alignment,
    padding: PaddingValues =
        PaddingValues(
            horizontal = DesignSystem.dimensions.horizontalSpacing,
            vertical = DesignSystem.dimensions.verticalSpacing,
        ),
    rowContent: @Composable BoxScope.(color: Color) -> Unit,
    trailingRowContent: @Composable RowScope.(color: Color) -> Unit,
) {
    // IntrinsicSize.Max sizes the row to its content's maximum intrinsic width, capped by the
    // available width. The background comes after cardSmall, so it sits inside whatever
    // cardSmall applies.
    Row(
        modifier =
            modifier
                .cardSmall()
                .width(IntrinsicSize.Max)
                .background(colorSet.containerColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the box all width left after the trailing content is measured, so
        // trailing items keep their natural size.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(padding),
            contentAlignment = alignment,
        ) {
            rowContent(colorSet.contentColor)
        }
        // The trailing slot gets the same contentColor as the box content, so both stay readable
        // on the container color.
        trailingRowContent(colorSet.contentColor)
    }
}
