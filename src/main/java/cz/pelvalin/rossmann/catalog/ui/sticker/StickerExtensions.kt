/*
 * Turns product markers into stickers for left and right slots in gallery and preview views. Each
 * public list function keeps markers by kind and flag type, then hands them to mapMarkers, which
 * puts labels first and calls toSticker on each. Right slots only take private-brand flags. Left
 * slots take actions, labels and some flag types, and the preview also takes notes and new-product
 * flags.
 */
package cz.pelvalin.rossmann.catalog.ui.sticker

import resources.StickerIcons
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker

/**
 * Same as the gallery set plus NEW_PRODUCT, so new-product flags show on the left only in the
 * preview.
 */
private val previewLeftFlagTypes = arrayOf(
    Marker.Flag.Type.ROSSMANEK_PRICE,
    Marker.Flag.Type.HAS_RC_PROMOTION,
    Marker.Flag.Type.NEW_PRODUCT,
)

private val galleryLeftFlagTypes = arrayOf(
    Marker.Flag.Type.ROSSMANEK_PRICE,
    Marker.Flag.Type.HAS_RC_PROMOTION,
)

/**
 * Notes, tags, descriptions and flags outside galleryLeftFlagTypes are dropped before sorting.
 */
fun List<Marker>.getGalleryLeftStickers(): List<Sticker> {
    return this
        .filter { marker ->
            when (marker) {
                is Marker.Action -> true
                is Marker.Label -> true

                is Marker.Flag -> {
                    marker.type in galleryLeftFlagTypes
                }

                else -> false
            }
        }.mapMarkers { it.toSticker() }
}

fun List<Marker>.getGalleryRightStickers(): List<Sticker> {
    return this
        .filter { marker ->
            when (marker) {
                is Marker.Flag -> marker.type == Marker.Flag.Type.PRIVATE_BRAND
                else -> false
            }
        }.mapMarkers { it.toSticker() }
}

/**
 * Differs from the gallery variant only by also keeping Note markers and NEW_PRODUCT flags.
 */
fun List<Marker>.getLeftPreviewStickers(): List<Sticker> {
    return this
        .filter { marker ->
            when (marker) {
                is Marker.Action -> true
                is Marker.Label -> true
                is Marker.Note -> true

                is Marker.Flag -> {
                    marker.type in previewLeftFlagTypes
                }

                else -> false
            }
        }
        .mapMarkers { it.toSticker() }
}

fun List<Marker>.getRightPreviewStickers(): List<Sticker> {
   return this
       .filter { marker ->
           when (marker) {
               is Marker.Flag -> marker.type == Marker.Flag.Type.PRIVATE_BRAND
               else -> false
           }
       }.mapMarkers { it.toSticker() }
}

/**
 * Sorting happens before the transform, so stickers come out in label-first order.
 */
private fun <R> List<Marker>.mapMarkers(transform: (Marker) -> R): List<R> {
    return sortMarkersByPriority()
        .map { marker -> transform(marker) }
}

// Labels come first, all other markers keep their order after them
private fun List<Marker>.sortMarkersByPriority(): List<Marker> {
    val items = mutableListOf<Marker>()
    val additional = mutableListOf<Marker>()
    forEach { marker ->
        when (marker) {
            is Marker.Label -> items.add(marker)
            else -> additional.add(marker)
        }
    }

    // The split keeps relative order, e.g. [Flag, Label, Action, Label] becomes [Label, Label,
    // Flag, Action].
    return items + additional
}

fun Marker.toSticker(): Sticker {
    // Action types with no branch below become a literal "undefined" text sticker instead of
    // failing.
    return when (this) {
        is Marker.Action -> when (this.type) {
            // The value is wrapped as text, e.g. value "20" gives "-20%".
            Marker.Action.Type.PERCENTAGE -> Sticker.Text("-$value%")
            Marker.Action.Type.FREE_ITEM -> Sticker.Text(value)
            Marker.Action.Type.GENERAL -> {
                Sticker.Content(icon = StickerIcons.general)
            }

            Marker.Action.Type.`_2_PIECES_AND_MORE` -> Sticker.Content(icon = StickerIcons.twoPiecesAndMore)
            Marker.Action.Type.`_2_PIECES` -> Sticker.Content(icon = StickerIcons.twoPieces)
            Marker.Action.Type.GIFT -> Sticker.Content(icon = StickerIcons.gift)
            Marker.Action.Type.LONG_TERM_LOWERED_PRICE -> Sticker.Content(icon = StickerIcons.longTermLoweredPrice)
            Marker.Action.Type.CLEARANCE_SALE_PRICE -> Sticker.Content(icon = StickerIcons.clearanceSalePrice)
            else -> Sticker.Text("undefined")
        }

        is Marker.Flag -> Sticker.Content(
            icon = when (this.type) {
                Marker.Flag.Type.ROSSMANEK_PRICE -> StickerIcons.rossmanekPrice
                Marker.Flag.Type.NEW_PRODUCT -> StickerIcons.newProduct
                Marker.Flag.Type.PRIVATE_BRAND -> StickerIcons.privateBrand
                Marker.Flag.Type.HAS_RC_PROMOTION -> StickerIcons.rcPromotion
                // This when is used as a value without an else, so every Flag type needs a branch
                // here.
                Marker.Flag.Type.UNDEFINED -> StickerIcons.undefined
            }
        )

        is Marker.Label -> Sticker.Content(text = text)
        is Marker.Note -> Sticker.Content(text = text)

        is Marker.Tag -> Sticker.Content(text = text)
        is Marker.Description -> Sticker.Content(text = text)
        else -> {
            // The list functions above only pass Action, Label, Note and Flag markers, so only
            // direct calls on other marker kinds can reach this.
            throw IllegalArgumentException("Undefined marker type: ${this::class.java.simpleName}")
        }
    }
}
