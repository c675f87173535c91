/*
 * Models a sticker as either text or an image, given by a URL or by a drawable resource.
 */
package app.sticker

import androidx.annotation.DrawableRes

sealed class Sticker {
    data class Text(val text: String?) : Sticker()

    data class Image(
        val imageUrl: String? = null,
        @DrawableRes val imageRes: Int? = null,
        val hasBackground: Boolean
    ) : Sticker()
}
