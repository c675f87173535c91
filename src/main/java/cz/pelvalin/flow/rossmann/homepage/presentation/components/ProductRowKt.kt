/*
 * Renders a titled horizontal carousel of product cards with an optional "more" button, a trailing
 * loading spinner and analytics events. One lazy list state is shared by InfiniteListHandler and
 * LazyRow, so `onLoadMore` is wired to the same scroll position the row shows. Analytics are sent
 * in three places: once for the whole carousel through `onShown`, per card from a LaunchedEffect,
 * and per tap by wrapping `onProductClick`.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import app.analytics.AnalyticsHub
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.compose.InfiniteListHandler
import cz.pelvalin.flow.compose.modifier.onShown
import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton
import cz.pelvalin.flow.rossmann.ui.components.progress.CompactCircularProgressIndicator
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.rossmann.catalog.ui.product.components.ProductCardView
import catalog.model.ProductItem
import cz.pelvalin.mobile.rossmann.R
import dimens.ProductCardDimens
import app.design.RossmannDesignSystem

private val ThumbnailSize = 64.dp

@Composable
fun ProductRow(
  title: String,
  products: List<ProductItem>,
  position: Int,
  onProductClick: (ProductItem) -> Unit,
  onAddToCartClick: (ProductItem) -> Unit,
  onProductQuantityChanged: (ProductItem, Int) -> Unit,
  isLoading: Boolean,
  onLoadMore: () -> Unit,
  onMoreClick: (() -> Unit)?,
  modifier: Modifier = Modifier
) {
  // The same instance must go to both InfiniteListHandler and LazyRow; separate states would let
  // the handler observe a list that never scrolls.
  val listState = androidx.compose.foundation.lazy.rememberLazyListState()

  // Track carousel display visibility
  val onCarouselShown = remember(title, position) {
    { AnalyticsHub.trackEvent(Events.Homepage.ProductCarousel.carouselDisplay(title, position)) }
  }
  // The caller's modifier is extended here rather than replaced, so display tracking covers the
  // whole column, header included.
  val carouselDisplayModifier = modifier.onShown(0, onCarouselShown)

  Column(verticalArrangement = Arrangement.Top, modifier = carouselDisplayModifier) {
    // Minimum height is the button height plus lg spacing, so the header keeps the same height
    // whether or not the button is shown.
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
      modifier = Modifier
        .fillMaxWidth()
        .sizeIn(minHeight = ButtonDefaults.MinHeight + RossmannDesignSystem.spacing.lg)
        .padding(horizontal = RossmannDesignSystem.spacing.md)
        .padding(bottom = RossmannDesignSystem.spacing.lg),
    ) {
      Text(
        title,
        style = RossmannDesignSystem.typography.h3,
      )

      // The button appears only when a callback is supplied.
      if (onMoreClick != null) {
        TransparentButton(
          R.string.hp_more,
          onMoreClick,
        )
      }
    }

    InfiniteListHandler(
      state = listState,
      onLoadMore = onLoadMore,
    )

    LazyRow(
      state = listState,
      modifier = Modifier,
      contentPadding = PaddingValues(horizontal = RossmannDesignSystem.spacing.md),
      horizontalArrangement = Arrangement.spacedBy(RossmannDesignSystem.spacing.lg),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // `erpId` must be unique within `products`, because LazyRow rejects duplicate keys.
      itemsIndexed(products, key = { _, product -> product.erpId }) { index, product ->
        // Track item view when the item becomes visible
        LaunchedEffect(product.erpId) {
          AnalyticsHub.trackEvent(
            Events.Homepage.ProductCarousel.itemView(
              product.erpId,
              index,
              product.name,
              title
            )
          )
        }

        // `index` and `title` are keys so the tap event reports the card's current position; the
        // product is not a key because it is passed in at click time.
        val onProductClickWithAnalytics = remember(index, title, onProductClick) {
          { clickedProduct: ProductItem ->
            AnalyticsHub.trackEvent(
              Events.Homepage.ProductCarousel.itemTap(
                clickedProduct.erpId,
                index,
                clickedProduct.name,
                title
              )
            )
            onProductClick(clickedProduct)
          }
        }

        ProductCardView(
          product = product,
          onClick = { onProductClickWithAnalytics(product) },
          onAddToCartClick = { onAddToCartClick(product) },
          onLongClick = {},
          onQuantityChange = onProductQuantityChanged,
          modifier = Modifier.width(ProductCardDimens.width)
        )
      }

      // The spinner is appended after the products under the fixed key "loading", which must not
      // equal any `erpId`.
      if (isLoading) {
        item(key = "loading") {
          CompactCircularProgressIndicator(modifier = Modifier.padding(vertical = RossmannDesignSystem.spacing.md))
        }
      }
    }
  }
}
