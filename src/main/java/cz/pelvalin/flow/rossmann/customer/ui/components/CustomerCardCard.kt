/*
 * Renders a customer loyalty card as a tappable Compose tile with the group logos above an EAN-13
 * barcode. The overload that takes a CustomerCard only pulls out its EAN-13 string and group list
 * and passes them to the overload that takes raw values, which builds the layout. CardLogos draws
 * one image per group, with a thin divider between neighbours, and logoResId picks the drawable
 * for each group. No state is kept; the minimum heights come from cardSizes.
 */
package cz.pelvalin.flow.rossmann.customer.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.barcode.encodeEan13
import barcode.BarcodeFormat
import app.card2.CustomerCardSizeDefaults
import app.card2.CustomerCardSizes
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeImage
import cz.pelvalin.flow.rossmann.ui.components.card.CardTile
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup
import customercard.CustomerCard
import app.design.RossmannDesignSystem
import resources.R

/**
 * Customer card showing the customer group logos side by side (see [CardLogos]) and the
 * EAN-13 barcode below them, all inside a tappable [CardTile].
 */
@Composable
public fun CustomerCard(
    card: CustomerCard,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cardSizes: CustomerCardSizes = CustomerCardSizeDefaults.DEFAULT,
) {
    val ean = card.ean13Code
    val groups = card.groups
    CustomerCard(
        ean13 = ean,
        groups = groups,
        onClick = onClick,
        modifier = modifier,
        cardSizes = cardSizes,
    )
}

/**
 * Callers that already hold the raw EAN string and group list can use this overload directly. The
 * Column takes its minimum intrinsic height, but is never shorter than cardSizes.minHeight.
 */
@Composable
public fun CustomerCard(
    ean13: String,
    groups: List<CustomerGroup>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cardSizes: CustomerCardSizes = CustomerCardSizeDefaults.DEFAULT,
) {
    CardTile(
        onClick = onClick,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .heightIn(min = cardSizes.minHeight)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(RossmannDesignSystem.dimensions.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                RossmannDesignSystem.dimensions.itemSpacing,
                Alignment.CenterVertically,
            ),
        ) {
            // Weights 2 and 3 split the Column's remaining height 2:3 between logos and barcode.
            // For 100dp left, that is 40dp and 60dp, and the whole Column is at least
            // cardSizes.minHeight tall.
            CardLogos(
                groups,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2F),
            )
            // heightIn keeps the barcode at least cardSizes.barcodeMinHeight tall, even when its
            // 3/5 weighted share would be smaller. The format key comes from
            // BarcodeFormat.encodeEan13().
            BarcodeImage(
                ean13,
                BarcodeFormat.encodeEan13().key,
                null,
                Modifier
                    .heightIn(min = cardSizes.barcodeMinHeight)
                    .weight(3F),
            )
        }
    }
}

/**
 * The Row is sized to its minimum intrinsic height, so each divider's fillMaxHeight(0.8F) is 80%
 * of that height rather than of whatever space the parent offers.
 */
@Composable
private fun CardLogos(
    logos: List<CustomerGroup>,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .height(IntrinsicSize.Min),
    horizontalArrangement = Arrangement.spacedBy(
        RossmannDesignSystem.dimensions.contentPadding,
        Alignment.CenterHorizontally,
    ),
    verticalAlignment = Alignment.CenterVertically,
) {
    // With two groups, index 0 gets a divider and index 1 does not. A single group draws no
    // divider, and an empty list leaves the Row empty.
    logos.forEachIndexed { index, group ->
        Image(
            painter = painterResource(logoResId(group)),
            contentDescription = null,
        )
        // Vertical divider between neighbouring logos
        if (index < logos.lastIndex) {
            Spacer(
                modifier = Modifier
                    .width(1.5.dp)
                    .fillMaxHeight(0.8F)
                    .background(RossmannDesignSystem.colors.divider),
            )
        }
    }
}

/**
 * As an expression with no else branch, this when must cover every CustomerGroup value, so a new
 * group needs its own drawable mapping here.
 */
private fun logoResId(group: CustomerGroup): Int = when (group) {
    CustomerGroup.ROSSMANN -> R.drawable.logo_rossmann
    CustomerGroup.ROSSMANEK -> R.drawable.logo_rossmanek
}
