package dimens

import androidx.compose.ui.unit.dp

/**
 * Fixed sizes of the homepage cards and product tiles.
 */
object Dimens {
    val cardHeight = 160.dp
}

object CardDimens {
    val height = 160.dp
    val cardHeight = 160.dp
}

object ProductTileDimens {
    val standardWidth = 160.dp
}

object ProductCardDimens {
    val width = 160.dp
}
