package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.o
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.constants.DefaultValues
import cz.pelvalin.flow.rossmann.design.localColors
import cz.pelvalin.flow.rossmann.ui.components.card.CardTile
import u.d_2

/**
 * The caller's modifier is extended with DefaultValues.defaultValue through o before CardTile gets
 * it, so every homepage card shares that setting.
 */
@Composable
fun HomepageCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = LocalContentColor.current,
    containerColor: Color = localColors.current.cardBackground,
    content: @Composable d_2.() -> Unit,
) {
    CardTile(
        onClick = onClick,
        modifier = modifier.o(
            DefaultValues.defaultValue,
        ),
        contentColor = contentColor,
        containerColor = containerColor,
        content = content,
    )
}
