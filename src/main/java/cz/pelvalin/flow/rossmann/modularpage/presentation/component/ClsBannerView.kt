/*
 * Shows a dismissible promotional card. A close icon sits at the end edge at the top, followed by
 * a looping Lottie animation, a centered bold title and a full-width button. The composable holds
 * no state of its own: the icon calls onClose and the button calls onOpen. Whether the banner
 * actually disappears after either tap is decided entirely by the caller.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.pelvalin.flow.rossmann.ui.components.buttons.ClickableIcon
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.card.CardColumn
import resources.R
import theme.AppTheme

/**
 * Fixed height for the animation, so the card's height does not depend on the animation's own
 * size.
 */
private val bannerHeight = 80.dp

@Composable
fun ClsBannerView(
    onOpen: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    CardColumn(
        modifier = modifier
    ) {
        // This is a separate full-width column aligned to End. It puts the close icon at the
        // trailing edge above the centered content rather than overlapping it.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            ClickableIcon(
                icon = Icons.Default.Close,
                contentDescription = stringResource(R.string.close),
                onClick = onClose
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // rememberLottieComposition loads the raw resource asynchronously, so composition is
            // null at first and nothing is drawn until it resolves. After that, IterateForever
            // loops the animation without end.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.banner_animation))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.height(bannerHeight),
                iterations = LottieConstants.IterateForever
            )

            Text(
                text = stringResource(R.string.banner_title),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            // The button receives a string resource id rather than a resolved string, and it
            // stretches to the card's width.
            DefaultButton(
                text = R.string.banner_button,
                onClick = onOpen,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
