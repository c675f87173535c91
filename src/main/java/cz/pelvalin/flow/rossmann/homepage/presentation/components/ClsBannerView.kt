/*
 * Shows a dismissible banner card: a close icon in its own full-width row aligned to the end, then
 * a centered column with a looping Lottie animation, a centered text and a full-width button. The
 * close icon calls onClose and the button calls onOpen. The composable keeps no state, so hiding
 * the banner is left to the caller. The animation is sized by getBannerHeight, which returns the
 * private 80 dp value.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.pelvalin.flow.rossmann.ui.components.buttons.ClickableIcon
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.card.CardColumn
import design.DesignSystem
import cz.pelvalin.flow.rossmann.R

/**
 * Used as both width and height of the animation, because Modifier.size with one value gives an 80
 * by 80 dp square.
 */
private val bannerHeight = 80.dp

@Composable
fun ClsBannerView(
    onOpen: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) = CardColumn(modifier = modifier) {
    // The separate full-width column with End alignment moves the close icon to the end edge
    // without shifting the centered content below it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        ClickableIcon(
            Icons.Default.Close,
            stringResource(R.string.cls_banner_close),
            onClose,
        )
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignSystem.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition loads asynchronously and stays null until it is ready, so this area
        // stays empty at first and is filled on a later recomposition.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.cls_banner)).value,
            modifier = Modifier.size(getBannerHeight()),
            iterations = LottieConstants.IterateForever,
        )
        Text(
            text = stringResource(R.string.cls_banner_text),
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = DesignSystem.typography.body,
        )
        DefaultButton(
            R.string.cls_banner_open,
            onClick = onOpen,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Lets other code in the module read the 80 dp value while the field itself stays private.
 */
internal fun getBannerHeight() = bannerHeight
