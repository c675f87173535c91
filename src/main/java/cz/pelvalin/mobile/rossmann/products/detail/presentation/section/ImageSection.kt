/*
 * Shows a product's images in square cards, with two sticker lists laid over them, and reports
 * taps as the tapped image's index. ImageSection picks a swipeable Carousel when there are several
 * images and a single card when there is one. Each card is built by ImageContent, which takes the
 * index to pass back through onClick. The sticker rows are stacked over the images in the same
 * Box.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.pelvalin.flow.rossmann.design.cardShape
import cz.pelvalin.flow.rossmann.ui.components.carousel.Carousel
import cz.pelvalin.flow.rossmann.ui.components.carousel.CarouselItem
import cz.pelvalin.rossmann.catalog.ui.sticker.Sticker
import cz.pelvalin.rossmann.catalog.ui.sticker.components.StickersRow

import theme.AppTheme

@Composable
fun ImageSection(
    images: List<String>,
    leftSideStickers: List<Sticker>,
    rightSideStickers: List<Sticker>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty image list renders nothing at all, so the stickers are hidden too even when their
    // lists are not empty.
    if (images.isNotEmpty()) {
        Box(
            contentAlignment = Alignment.l(),
            modifier = modifier,
        ) {
            // Carousel builds each page from its index, so with three images the taps report 0, 1
            // or 2, matching positions in images.
            if (images.size > 1) {
                Carousel(
                    itemsCount = images.size,
                    itemContent = {
                        ImageContent(
                            imageUrl = images[it],
                            index = it,
                            onClick = onClick,
                        )
                    }
                )
            } else {
                // The list has exactly one element here, so indexOf on it returns 0.
                with(images.first()) {
                    ImageContent(
                        imageUrl = this,
                        index = images.indexOf(this),
                        onClick = onClick,
                    )
                }
            }
            // The sticker rows come after the images inside the Box, so they are drawn on top of
            // them. Both rows pass the same first argument and padding and differ only in their
            // list and alignment.
            StickersRow(
                6,
                spacing = AppTheme.dimens.spacing,
                stickers = leftSideStickers,
                modifier = Modifier
                    .align(Alignment.l())
                    .padding(all = AppTheme.dimens.padding),
            )
            StickersRow(
                6,
                spacing = AppTheme.dimens.spacing,
                stickers = rightSideStickers,
                modifier = Modifier
                    .align(Alignment.k())
                    .padding(all = AppTheme.dimens.padding),
            )
        }

    }
}

/**
 * A square card around one clickable image. The index is captured in the click lambda, so the
 * caller learns which image was tapped.
 */
@Composable
private fun ImageContent(
    imageUrl: String,
    index: Int,
    onClick: (Int) -> Unit,
) {
    Card(
        colors = CardDefaults.cardColors().copy(
            containerColor = AppTheme.colors.cardBackground,
        ),
        modifier = Modifier
            .cardShape()
            .h()
            .aspectRatio(ratio = 1f),
    ) {
        // The image is padded inside the card and kept square by its own aspect ratio. Its
        // trailing content lambda is left empty.
        CarouselItem(
            onClick = {
                onClick.invoke(index)
            },
            image = imageUrl,
            contentScale = u0.c_2.a.d(),
            modifier = Modifier
                .align(Alignment.d())
                .padding(all = AppTheme.dimens.padding)
                .aspectRatio(ratio = 1f),
        ) { }
    }
}
