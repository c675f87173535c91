/*
 * Wraps CardTile as a clickable card at the fixed height Dimens.cardHeight for modular page
 * modules. Click handler, colors and column content pass through unchanged, and the height is
 * added after the caller's modifier.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.pelvalin.flow.rossmann.design.LocalColors
import cz.pelvalin.flow.rossmann.ui.components.card.CardTile
import dimens.Dimens

/**
 * By default the container takes the ambient LocalContentColor and the content takes the theme's
 * cardContent color.
 */
@Composable
fun ModularPageCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = LocalContentColor.current,
    contentColor: Color = LocalColors.current.cardContent,
    content: @Composable ColumnScope.() -> Unit,
) {
    CardTile(
        onClick = onClick,
        modifier = modifier.height(Dimens.cardHeight),
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
    )
}
