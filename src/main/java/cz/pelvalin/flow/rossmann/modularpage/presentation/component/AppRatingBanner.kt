/*
 * Renders a card that asks the user to rate the app. A close icon sits alone at the trailing edge
 * on top, followed by a centred stack of a looping Lottie animation, a bold prompt and two
 * equal-width buttons. The composable holds no state of its own. Closing, declining and confirming
 * go straight to the caller's callbacks, so hiding the banner or opening a review flow is the
 * caller's job.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import cz.pelvalin.flow.rossmann.ui.components.buttons.SecondaryButton
import cz.pelvalin.flow.rossmann.ui.components.card.CardColumn
import resources.R
import app.design.DesignSystem as AppTheme

/**
 * Side length of the square box that the Lottie artwork is scaled into.
 */
private val animationSize = 80.dp
@Composable
fun AppRatingBanner(
    onConfirm: () -> Unit,
    onDecline: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    CardColumn(
        modifier = modifier
    ) {

        // A full-width column aligned to the end pushes the close icon to the trailing edge,
        // separate from the centred content below it.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End
        ) {
            ClickableIcon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.separator),
                onClick = onClose
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.Paddings.CardHorizontal),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition loads from the raw resource in the background, so it is null at
            // first and the animation appears once loading finishes. The remembered result
            // survives recomposition, so the file is not reloaded on every redraw.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.app_rating))
            // IterateForever keeps the animation looping for as long as the banner is shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(animationSize),
                iterations = LottieConstants.IterateForever
            )
            Text(
                text = stringResource(R.string.write_review),
                style = AppTheme.Typography.BodyL.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.Paddings.Horizontal)
            ) {
                // Both buttons get weight 1f, so the row's width is split evenly between decline
                // and confirm whatever their label lengths.
                SecondaryButton(
                    text = R.string.app_rating_no,
                    onClick = onDecline,
                    modifier = Modifier.weight(1f)
                )
                DefaultButton(
                    textRes = R.string.app_rating_yes,
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
