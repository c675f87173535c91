/*
 * Emits one padded row for each registered promotion straight into the caller's layout, with no
 * container of its own, so the parent decides how rows stack. Each row holds a clickable card
 * showing the promotion's main picture, and a click passes the promotion id to onClick.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import theme.AppTheme

@Composable
fun PromotionView(
    items: List<RegisteredPromotion>,
    onClick: (promotionId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    items.forEach { item ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.item, Alignment.Start),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.screenHorizontal)
        ) {
            // The caller's modifier goes to every card, not to an outer wrapper.
            ModularPageCard(
                { onClick(item.id) },
                modifier
            ) {
                // A missing picture anywhere in the chain gives a null model, and the null
                // description keeps the image out of accessibility.
                AsyncImage(
                    model = item.pictures?.main?.url?.value,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
