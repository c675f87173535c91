/*
 * Renders a list of stickers in Compose, but only its first two entries, stacked in a column with
 * small spacing. Each sticker is a 40dp clipped box. Text stickers, and image stickers whose
 * isHasBackground is set, get an accent fill. Text uses the caption style in the on-accent colour,
 * while images load through AsyncImage. An empty list produces an empty column.
 */
package cz.pelvalin.rossmann.catalog.ui.sticker.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import design.DesignSystem
import l1.c_2
import app.sticker.Sticker
import z.g_2

@Composable
fun Stickers(
    stickers: List<Sticker>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(DesignSystem.dimensions.spacingSmall)
    ) {
        // getOrNull skips missing entries, so a list of one draws one sticker and items after
        // index 1 are never drawn.
        stickers.getOrNull(0)?.let { first ->
            Sticker(
                sticker = first
            )
        }

        stickers.getOrNull(1)?.let { second ->
            Sticker(
                sticker = second
            )
        }
    }
}

@Composable
private fun Sticker(
    sticker: Sticker,
    modifier: Modifier = Modifier
) {
    // Keyed on the sticker, so the flag is recomputed only when a different sticker value arrives.
    val isWithBackground = remember(sticker) {
        val isTextSticker = sticker is Sticker.TextSticker
        val isImageStickerWithBackground = sticker is Sticker.ImageSticker && sticker.isHasBackground
        isTextSticker || isImageStickerWithBackground
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(stickerSize)
            .clip(shape = Shape)
            .then(
                if (isWithBackground) {
                    Modifier.background(color = DesignSystem.colors.accent)
                } else {
                    Modifier
                }
            )
    ) {
        when (sticker) {
            is Sticker.TextSticker -> {
                Text(
                    text = sticker.text ?: "",
                    style = DesignSystem.typography.caption,
                    color = DesignSystem.colors.onAccent
                )
            }

            is Sticker.ImageSticker -> {
                AsyncImage(
                    model = sticker.imageUrl ?: sticker.imageRes,
                    contentScale = c_2.a.d(),
                    modifier = Modifier.fillMaxWidth(),
                    contentDescription = null
                )
            }

            else -> {
                // Other stickers display nothing
            }
        }
    }
}

// Private

private val stickerSize = 40.dp

/**
 * Declared as a composable getter, so it can only be read inside composition.
 */
private val Shape
    @Composable
    get() = g_2.e()
