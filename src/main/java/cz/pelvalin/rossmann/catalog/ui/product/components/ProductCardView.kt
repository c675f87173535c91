/*
 * Lays out one product as a clickable card column: a square image, the name cut to two lines, the
 * price with a higher struck-through price above it when there is one, and the cart controls from
 * productCardActions, which get the card's callbacks.
 */
package cz.pelvalin.rossmann.catalog.ui.product.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.RossmannDesignSystem
import app.extensions.formatNumber
import catalog.model.ProductItem
import coil.compose.AsyncImage

/**
 * A product of a list: image, name, prices (the crossed-out one only when higher) and the cart
 * actions (add, or the quantity with plus and minus).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductCardView(
    product: ProductItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onAddToCartClick: () -> Unit,
    onLongClick: () -> Unit,
    onQuantityChange: (ProductItem, Int) -> Unit,
) {
    // Clickable comes before padding, so taps and long presses land anywhere on the card, padding
    // included.
    Column(modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(8.dp)) {
        AsyncImage(model = product.imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
        Text(product.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = RossmannDesignSystem.typography.bodyMedium, color = RossmannDesignSystem.colors.text)
        // Only a price range shows two prices: priceMin 99 and priceMax 129 give a struck-through
        // 129 Kč above a bold 99 Kč, while equal prices show just the bold one.
        if (product.priceMin < product.priceMax) {
            Text("${product.priceMax.formatNumber()} Kč", textDecoration = TextDecoration.LineThrough, color = RossmannDesignSystem.colors.textSecondary)
        }
        Text("${product.priceMin.formatNumber()} Kč", fontWeight = FontWeight.Bold, color = RossmannDesignSystem.colors.text)
        // The order cap falls back from cartMaxQuantity to availability to Int.MAX_VALUE, so with
        // neither set there is no cap; plus and minus send inBasket plus or minus one, so 2
        // becomes 3 or 1, and remove-all sends 0.
        productCardActions(
            cartCount = product.inBasket,
            maxOrderCount = product.cartMaxQuantity ?: product.availability ?: Int.MAX_VALUE,
            loading = false,
            onAddFirst = onAddToCartClick,
            onAdd = { onQuantityChange(product, product.inBasket + 1) },
            onRemove = { onQuantityChange(product, product.inBasket - 1) },
            onRemoveAll = { onQuantityChange(product, 0) },
        )
    }
}
