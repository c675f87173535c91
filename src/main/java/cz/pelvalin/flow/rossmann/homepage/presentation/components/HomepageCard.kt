package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dimens.Dimens
import cz.pelvalin.flow.rossmann.design.localColors
import cz.pelvalin.flow.rossmann.ui.components.card.CardTile

/**
 * The caller's modifier is extended with the card height (Dimens.cardHeight) before CardTile gets
 * it, so every homepage card shares that setting.
 */
@Composable
fun HomepageCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = LocalContentColor.current,
    containerColor: Color = localColors.current.cardBackground,
    content: @Composable BoxScope.() -> Unit,
) {
    CardTile(
        onClick = onClick,
        modifier = modifier.height(
            Dimens.cardHeight,
        ),
        contentColor = contentColor,
        backgroundColor = containerColor,
        content = content,
    )
}
