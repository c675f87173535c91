/*
 * Shows a product video inside a card that starts expanded, and shows nothing when the product has
 * no video id. The card's expanded content wraps a YouTubePlayerView, which is built once by the
 * AndroidView factory and given a CueVideoListener holding the id.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.ExpandableCard
import strings.PromotionItem

@Composable
internal fun VideoSection(videoId: String?, modifier: Modifier = Modifier) {
    // A null id returns before the card is composed, so neither the title nor the player appears.
    if (videoId == null) return

    // The player view is only built when the expanded content is composed.
    ExpandableCard(
        title = stringResource(PromotionItem.productDetailVideo),
        modifier = modifier,
        initialExpandedState = true,
        expandedContent = {
            AndroidView(
                factory = { ctx -> createPlayerView(ctx, videoId) }
            )
        }
    )
}

private fun createPlayerView(context: Context, videoId: String): YouTubePlayerView {
    val view = YouTubePlayerView(context)
    view.e(CueVideoListener(videoId))
    return view
}
