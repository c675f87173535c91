package image.url

import android.net.Uri
import cz.pelvalin.flow.rossmann.ui.components.image.BinboxImageSize

fun String.parseImageUrl(size: BinboxImageSize?): Uri = this
    .let { Uri.parse(it) }
    .withImageSize(size)

/**
 * Returns this unchanged when size or its value is null, size is ORIGINAL, or a size parameter
 * already exists.
 */
fun Uri.withImageSize(size: BinboxImageSize?): Uri {
    val isValidSize = size?.value != null
    val isOriginal = size == BinboxImageSize.ORIGINAL

    // The query parameters are only read once a size is going to be appended
    return if (isValidSize && !isOriginal && !this.queryParameterNames.contains("size")) {
        this.buildUpon().appendQueryParameter("size", size!!.value).build()
    } else {
        this
    }
}
