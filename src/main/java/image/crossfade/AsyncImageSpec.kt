/*
 * Groups the settings an async image needs to be drawn: alignment, scaling, alpha, color filter,
 * description and the Coil painter.
 */
package image.crossfade

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import u.d_2

interface AsyncImageSpec : d_2 {
    val alignment: Alignment
    val contentScale: ContentScale
    val alpha: Float
    val colorFilter: ColorFilter?
    val contentDescription: String?
    val asyncPainter: AsyncImagePainter
}
