package app.sticker

import android.view.View
import cz.pelvalin.rossmann.catalog.ui.sticker.StickerView

private fun bindText(view: StickerView, sticker: Sticker.Text) = with(view) {
    visibility = View.VISIBLE
    // Text stickers always get a background, whatever the sticker holds.
    hasBackground = true
    setText(sticker.text)
}

private fun bindImage(view: StickerView, sticker: Sticker.Image): Unit = with(view) {
    visibility = View.VISIBLE
    hasBackground = sticker.hasBackground
    // The URL is applied first and imageRes second, so when both are set the resource call comes
    // last.
    sticker.imageUrl?.let {
        setImage(it)
    }
    sticker.imageRes?.let {
        setImage(it)
    }
}

/**
 * Passes a [Sticker] to the view for rendering it to an end user; a null sticker hides the view.
 */
fun StickerView.bind(sticker: Sticker?) {
    // Visibility is set on every branch because a null sticker leaves the view GONE until the next
    // non-null bind.
    if (sticker is Sticker.Image) {
        bindImage(this, sticker)
    } else
    if (sticker is Sticker.Text) {
        bindText(this, sticker)
    } else
    if (sticker == null) {
        visibility = View.GONE
    }

}
