/*
 * Emits one image card per registered promotion, each in its own padded row, and reports the
 * tapped promotion's id through onClick. Each card loads the promotion's banner through Coil,
 * cropped to fill the card.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import cz.pelvalin.flow.rossmann.core.theme.AppTheme
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion

@Composable
fun PromotionView(
    items: List<RegisteredPromotion>,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // Rows go straight into the caller's layout with no container, so the caller decides how they
    // stack. An empty list renders nothing.
    items.forEach { promotion ->
        Row(modifier = Modifier.padding(horizontal = AppTheme.dimensions.screenHorizontal), horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing, Alignment.Start), verticalAlignment = Alignment.CenterVertically,) {
        HomepageCard(onClick = {onClick(promotion.id)}, modifier = modifier) {
            AsyncImage(
                model = promotion.pictures?.banner?.url?.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
       }
    }
}
