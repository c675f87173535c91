/*
 * Lays out the product detail screen for a loaded product as a full-height column. An optional
 * delivery-method row stays at the top, and below it is a vertically scrolling column of sections
 * built from state.product and state. Every tap goes straight to the matching callback in actions,
 * so this code holds no state of its own. The product's availability decides what appears in the
 * middle: either the discounts, price/cart and stock sections, or one not-available section.
 * Breadcrumbs, images, info, variants, labels, video, description and identifiers are laid out
 * either way.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.pelvalin.mobile.rossmann.products.common.presentation.BreadcrumbsRow
import cz.pelvalin.mobile.rossmann.products.common.presentation.DeliveryMethodRow
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.DescriptionSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.DiscountsSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.IdentifiersSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.ImageSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.InfoSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.labelsSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.notAvailableSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.priceAndCartSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.StockAvailabilitySection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.VariantsSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.section.VideoSection
import cz.pelvalin.mobile.rossmann.products.detail.presentation.vo.ProductDetailActionsVo
import cz.pelvalin.mobile.rossmann.user.domain.UserState
import cz.pelvalin.rossmann.catalog.ui.sticker.primary
import cz.pelvalin.rossmann.catalog.ui.sticker.secondary
import productdetail.ProductDetailState
import theme.AppTheme

/**
 * The default modifier only goes to the outer column. contentModifier is passed to most sections,
 * but BreadcrumbsRow, DeliveryMethodRow and VariantsSection never get it, and IdentifiersSection
 * gets it with horizontal centering added.
 */
@Composable
internal fun ProductDetailDefaultContent(
    state: ProductDetailState,
    user: UserState?,
    actions: ProductDetailActionsVo,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    // Only the inner column scrolls, so the delivery-method row above it stays in place while the
    // sections move.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // When user is null the delivery-method row is left out entirely. Otherwise the row shows
        // that user's delivery method and membership flag.
        user?.let {
            // Tapping the row calls onChangeDeliveryMethod and leaves the change flow to the
            // caller.
            DeliveryMethodRow(
                deliveryMethod = it.deliveryMethod,
                isMember = it.isMember,
                onClick = actions.onChangeDeliveryMethod
            )
        }
        // The scroll position is remembered across recompositions. The theme's bottom padding goes
        // after the last section, and spacedBy puts the theme's section spacing between every pair
        // of sections.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = AppTheme.dimens.contentBottomPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing)
        ) {
            // Every section below reads from this one product, except variants, price, cart and
            // availability, which come from state itself.
            val product = state.product

            // Breadcrumbs
            if (product.breadcrumbs.size > 1) {
                // This runs only with two or more breadcrumbs, so an empty or one-entry list draws
                // no row. The text is forced to uppercase.
                BreadcrumbsRow(
                    breadcrumbs = product.breadcrumbs,
                    isTextUppercase = true,
                    onCategoryClick = actions.onCategoryClick
                )
            }

            // Images
            val topLeftStickers = product.stickers.primary()
            val bottomLeftStickers = product.stickers.secondary()
            // Primary stickers sit at the top of the images and secondary ones at the bottom.
            // Tapping an image calls onOpenGallery.
            ImageSection(
                images = product.images,
                topStickers = topLeftStickers,
                bottomStickers = bottomLeftStickers,
                onImageClick = actions.onOpenGallery,
                modifier = contentModifier
            )

            // Product information
            InfoSection(
                title = product.name,
                brand = product.brand,
                subTitle = product.subtitle,
                productCode = product.code,
                modifier = contentModifier
            )

            // Variants
            VariantsSection(
                variants = product.variants,
                displayedVariants = state.variants,
                onSelectVariant = actions.onSelectVariant
            )

            // An available product shows discounts, then price and cart, then stock availability.
            // The price section takes the current price from state but the base, old and tag
            // prices from product. An unavailable product shows only the not-available section
            // here.
            if (!product.isNotAvailable) {
                // Discounts
                DiscountsSection(
                    discounts = product.discounts,
                    modifier = contentModifier
                )

                // Price and cart
                priceAndCartSection(
                    currentPrice = state.price,
                    basePrice = product.priceValue,
                    oldPrice = product.oldPrice,
                    priceTag = product.priceTag,
                    oldPriceTag = product.oldPriceTag,
                    cart = state.cart,
                    priceType = product.priceType,
                    discountPercent = product.discountPercent,
                    isInCart = product.isInCart,
                    onAddItemToCart = actions.onAddItemToCart,
                    onUpdateQuantityInCart = actions.onUpdateQuantityInCart,
                    onForRossmanekClick = actions.onRossmanekBannerClick,
                    modifier = contentModifier
                )

                // Stock availability
                StockAvailabilitySection(
                    availability = state.availability,
                    user = user,
                    modifier = contentModifier
                )
            } else {
                // Not available
                notAvailableSection(
                    modifier = contentModifier
                )
            }

            // Labels
            labelsSection(
                labels = product.labels,
                modifier = contentModifier
            )

            // Video
            VideoSection(
                video = product.video,
                modifier = contentModifier
            )

            // Description
            DescriptionSection(
                description = product.description,
                details = product.details,
                modifier = contentModifier
            )

            // Identifiers
            IdentifiersSection(
                variantCode = null,
                identifiers = product.identifiers,
                modifier = contentModifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}
