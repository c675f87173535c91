package cz.pelvalin.flow.rossmann.ui.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.design.DesignSystem

import cz.pelvalin.flow.rossmann.design.R
import cz.pelvalin.flow.rossmann.design.card
import cz.pelvalin.flow.rossmann.design.localColors

/**
 * Clickable card with an icon at the top
 *
 * @param onClick called when the card is clicked
 * @param modifier modifier applied to the card
 * @param contentColor color provided to the content and used as the icon tint
 * @param backgroundColor color of the card background
 * @param contentAlignment alignment of the content inside the card
 * @param content content of the card
 */
@Composable
fun CardTile(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = LocalContentColor.current,
    backgroundColor: Color = localColors.current.quaternarySurface,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit,
) {
    // Makes contentColor the default for text and icons inside content, not only for the tile
    // icon.
    CompositionLocalProvider(
        LocalContentColor provides contentColor
    ) {

        // Unlike CardColumn, the caller's modifier is applied last, so its padding lands inside
        // the background and clickable area. The whole tile stays the click target.
        Box(
            modifier = Modifier
                .card()
                .background(
                    color = backgroundColor,
                )
                .clickable(onClick = onClick)
                .then(modifier)
            ,
            contentAlignment = contentAlignment,
        ) {
            // Wherever contentAlignment places it, the content's own children stack from the
            // bottom-start corner.
            Box(
                contentAlignment = Alignment.BottomStart
            ) {
                content()
            }

            // Drawn after content so it sits on top, always pinned top-start whatever
            // contentAlignment is. A null description keeps it out of accessibility.
            Icon(
                painter = painterResource(R.drawable.card_tile_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(DesignSystem.dimens.medium),
                tint = contentColor
            )
        }
    }
}
