/*
 * Renders the price and cart part of a product detail. Formatted prices sit on the left and
 * quantity controls on the right, with optional error and Rossmanek banners and the per-amount
 * price info below. Float prices become display strings through formatPrice, which uses the
 * current Context. Quantity is never changed here: controls only report the requested value
 * through onQuantityChanged or onAddToCart, so the caller must pass back an updated quantityState
 * before the shown count moves.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cart.CartStatus
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.CartErrorBanner
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.MaxPrice
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.PriceByType
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.PriceInfo
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.RossmanekRegisterBanner
import cz.pelvalin.mobile.rossmann.products.model.PriceType
import cz.pelvalin.rossmann.catalog.ui.product.components.ProductCardActions
import formatting.format
import prices.PricesPerAmount
import quantity.QuantityState
import theme.AppTheme

@Composable
internal fun PriceAndCartSection(
    quantityState: QuantityState?,
    price: Float,
    maxPrice: Float?,
    pricesPerAmount: PricesPerAmount,
    unitPrice: Float?,
    status: CartStatus,
    priceType: PriceType,
    rossmanekPrice: Float?,
    showRossmanekBanner: Boolean,
    onAddToCart: () -> Unit,
    onQuantityChanged: (Int) -> Unit,
    onRossmanekBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Context is read from the composition so that formatPrice can resolve the price string
    // resource.
    val context = LocalContext.current
    Row(
        modifier = modifier.padding(vertical = AppTheme.spacing.default),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 1 and 0.8 split the Row's width between the price column (1/1.8, about 56%) and
        // the actions (0.8/1.8, about 44%).
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f).padding(start = AppTheme.spacing.small),
        ) {
            // The max price line appears only when a max price is given. The current price always
            // shows, styled according to priceType.
            if (maxPrice != null) {
                MaxPrice(price = context.formatPrice(maxPrice), priceType = priceType)
            }
            PriceByType(priceType = priceType, price = context.formatPrice(price))
        }

        // With no quantityState, the shown quantity is 0 and there is no upper limit. From null,
        // increment sends 1, and decrement falls back to 1 so it sends 0 rather than -1. With
        // quantity 3, increment sends 4 and decrement sends 2.
        ProductCardActions(
            quantity = quantityState?.quantity ?: 0,
            maxQuantity = quantityState?.max ?: Int.MAX_VALUE,
            isCartAvailable = status == CartStatus.Available,
            onAddToCart = { onAddToCart() },
            onIncrement = { onQuantityChanged((quantityState?.quantity ?: 0) + 1) },
            onDecrement = { onQuantityChanged((quantityState?.quantity ?: 1) - 1) },
            onClearQuantity = { onQuantityChanged(0) },
            modifier = Modifier.weight(0.8f).padding(start = AppTheme.spacing.default),
        )
    }

    // The error banner, the Rossmanek banner and PriceInfo are emitted after the Row as siblings
    // in the caller's layout, and each receives the caller's modifier again.
    if (status == CartStatus.Error) {
        CartErrorBanner(modifier = modifier)
    }

    // The banner needs both the flag and a non-null price; a null price hides it even when the
    // flag is set.
    if (showRossmanekBanner && rossmanekPrice != null) {
        RossmanekRegisterBanner(
            price = context.formatPrice(rossmanekPrice),
            onClick = onRossmanekBannerClick,
            modifier = modifier.fillMaxWidth(),
        )
    }

    PriceInfo(
        pricesPerAmount = pricesPerAmount,
        unitPrice = unitPrice,
        modifier = modifier,
    )
}

/**
 * Formats the number with format(), then inserts the result into the price_format string resource.
 */
private fun Context.formatPrice(price: Float) = getString(R.string.price_format, price.format())
