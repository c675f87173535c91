/*
 * Turns product markers into Sticker values for display. The list extensions first keep markers by
 * kind and flag type, then pass each kept marker through toSticker. Action and flag markers become
 * text or bundled drawables chosen by their type. Priority, standard, caution and warning markers
 * become an image loaded from the marker's stickerIcon URL. Which flags are shown is set by the
 * two private arrays. A marker of any other kind makes toSticker throw IllegalArgumentException,
 * so a new marker kind must be handled there.
 */
package app.sticker

import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.R

/**
 * Lists the flag types kept by stickersExcludingPromotions; a flag whose type is not listed, such
 * as PRIVATE_BRAND, is dropped there.
 */
private val excludedFlagTypes = arrayOf(
    Marker.Flag.Type.ROSSMANEK_PRICE,
    Marker.Flag.Type.HAS_RC_PROMOTION,
    Marker.Flag.Type.NEW_PRODUCT
)

/**
 * Lists the flag types kept by stickersExcludingFlags; NEW_PRODUCT is absent, so a new-product
 * flag shows in stickersExcludingPromotions but not in stickersExcludingFlags.
 */
private val privateBrandFlagTypes = arrayOf(
    Marker.Flag.Type.ROSSMANEK_PRICE,
    Marker.Flag.Type.HAS_RC_PROMOTION
)

/**
 * Creates a list of [Sticker]s for action and priority markers and for flag markers in [privateBrandFlagTypes].
 */
fun List<Marker>.stickersExcludingFlags(): List<Sticker> = this
    .filter { it is Marker.Action || (it is Marker.Flag && it.type in privateBrandFlagTypes) || it is Marker.Priority }
    .map(Marker::toSticker)

/**
 * Creates a list of [Sticker]s for private brand flag markers.
 */
fun List<Marker>.privateBrandStickers(): List<Sticker> = this
    .filter { it is Marker.Flag && it.type == Marker.Flag.Type.PRIVATE_BRAND }
    .map(Marker::toSticker)

/**
 * Creates a list of [Sticker]s for action, priority and standard markers and for flag markers in [excludedFlagTypes].
 */
fun List<Marker>.stickersExcludingPromotions(): List<Sticker> = this
    .filter { marker ->
        marker is Marker.Action ||
            (marker is Marker.Flag && marker.type in excludedFlagTypes) ||
            marker is Marker.Priority ||
            marker is Marker.Standard
    }
    .map(Marker::toSticker)


/**
 * Creates a list of [Sticker]s for private brand flag markers.
 */
fun List<Marker>.privateBrandStickersFromMarkers(): List<Sticker> = this
    .filter { it is Marker.Flag && it.type == Marker.Flag.Type.PRIVATE_BRAND }
    .map(Marker::toSticker)

/**
 * Maps one marker to one sticker. Every image sticker here is built with hasBackground false, so
 * when bound only text stickers get a background.
 */
fun Marker.toSticker(): Sticker = when (val marker = this) {
    is Marker.Action -> when (marker.type) {
        // For example, a percentage marker with content 20 becomes the text -20%.
        Marker.Action.Type.PERCENTAGE -> Sticker.Text("-" + marker.content + "%")
        Marker.Action.Type.FREE_ITEM -> Sticker.Text(marker.content)
        Marker.Action.Type._2_PIECES_AND_MORE -> Sticker.Image(imageRes = R.drawable.ic_sticker_stlac_nad_2, hasBackground = false)
        Marker.Action.Type._2_PIECES -> Sticker.Image(imageRes = R.drawable.ic_sticker_2, hasBackground = false)
        Marker.Action.Type.GIFT -> Sticker.Image(imageRes = R.drawable.ic_sticker_gift, hasBackground = false)
        Marker.Action.Type.GENERAL -> Sticker.Image(imageRes = R.drawable.ic_sticker_akce, hasBackground = false)
        Marker.Action.Type.CLEARANCE_SALE_PRICE -> Sticker.Image(imageRes = R.drawable.ic_sticker_akce_likes, hasBackground = false)
        Marker.Action.Type.LONG_TERM_LOWERED_PRICE -> Sticker.Image(imageRes = R.drawable.ic_sticker_sleva, hasBackground = false)
        else -> Sticker.Text("undefined")
    }
    is Marker.Flag -> when (marker.type) {
        Marker.Flag.Type.ROSSMANEK_PRICE -> Sticker.Image(imageRes = R.drawable.ic_sticker_rossmanek, hasBackground = false)
        Marker.Flag.Type.HAS_RC_PROMOTION -> Sticker.Image(imageRes = R.drawable.ic_sticker_promotion, hasBackground = false)
        Marker.Flag.Type.PRIVATE_BRAND -> Sticker.Image(imageRes = R.drawable.ic_sticker_soukroma_znacka, hasBackground = false)
        // UNDEFINED flags still produce an image instead of being dropped.
        Marker.Flag.Type.UNDEFINED -> Sticker.Image(imageRes = R.drawable.ic_undefined, hasBackground = false)
        Marker.Flag.Type.NEW_PRODUCT -> Sticker.Image(imageRes = R.drawable.ic_sticker_dcm_24, hasBackground = false)
    }
    is Marker.Priority -> Sticker.Image(imageUrl = marker.stickerIcon, hasBackground = false)
    is Marker.Standard -> Sticker.Image(imageUrl = marker.stickerIcon, hasBackground = false)
    is Marker.Caution -> Sticker.Image(imageUrl = marker.stickerIcon, hasBackground = false)
    is Marker.Warning -> Sticker.Image(imageUrl = marker.stickerIcon, hasBackground = false)
    else -> throw IllegalArgumentException("Undefined marker type: ${marker::class.java.simpleName}")
}
