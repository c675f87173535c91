package cz.pelvalin.mobile.rossmann.products.category.presentation

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import resources.Drawables
import theme.AppTheme

@Composable
fun ProductFilterButton(
    checked: Boolean,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onFilterClick,
        modifier = modifier,
        shape = AppTheme.shapes.button,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.primary),
    ) {
        // Color.Unspecified draws the drawable in its own colors instead of tinting it with the
        // content color.
        Icon(
            painterResource(if (checked) Drawables.filterActive else Drawables.filter),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
