/*
 * Lays out the Rossmanek registration prompt as a stateless screen. A Scaffold provides a top bar
 * whose navigation button calls onCloseClick. Below it, a scrollable column shows a looping Lottie
 * animation, an uppercase title, a description, and then cancel and register buttons. Every user
 * action goes out through the three callbacks, so the host decides whether to dismiss or navigate.
 */
package cz.pelvalin.flow.rossmann.rossmanek.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.buttons.TransparentButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import resources.R
import theme.RossmannTheme

@Composable
fun RossmanekRegisterScreen(
    onCloseClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied to the inner Column, not to the Scaffold, which keeps its
    // own themed background. The Column adds the horizontal theme padding and then contentPadding,
    // so the content sits below the top bar and is also inset from the sides.
    Scaffold(
        topBar = {
            TopAppBarWithNavigation(
                onNavigateClick = onCloseClick
            )
        },
        modifier = Modifier.background(color = RossmannTheme.colors.background),
        content = { contentPadding ->
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = RossmannTheme.dimensions.padding)
                    .padding(paddingValues = contentPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The composition state's value stays null until the raw resource has loaded, and
                // LottieAnimation draws nothing until then. IterateForever loops the animation
                // without end, and its height is fixed by the theme dimension.
                LottieAnimation(
                    composition = rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(resId = R.raw.rossmanek_animation),
                    ).value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = RossmannTheme.dimensions.height),
                    restartOnPlay = true,
                    iterations = LottieConstants.IterateForever
                )
                // size sets both width and height, so this leaves a square gap of the theme
                // spacing under the animation.
                Spacer(
                    modifier = Modifier.size(size = RossmannTheme.dimensions.spacing)
                )
                // The title is limited to one line and ends in an ellipsis when the uppercased
                // string is too wide.
                Text(
                    text = stringResource(id = R.string.rossmanek_title).uppercase(),
                    style = RossmannTheme.typography.titleStyle.copy(fontWeight = FontWeight.Bold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(
                    modifier = Modifier.height(height = RossmannTheme.dimensions.spacing)
                )
                // The vertical padding adds large spacing above and below the description, on top
                // of the spacers next to it.
                Text(
                    text = stringResource(id = R.string.rossmanek_description),
                    style = RossmannTheme.typography.bodyStyle.copy(fontWeight = FontWeight.Normal),
                    modifier = Modifier
                        .padding(vertical = RossmannTheme.dimensions.largeSpacing)
                )
                Spacer(
                    modifier = Modifier
                        .weight(weight = 1f)
                )
                // Cancel is placed above register and invokes the same callback the host also uses
                // for the close button.
                TransparentButton(
                    onClick = onCancelClick,
                    text = stringResource(id = R.string.rossmanek_cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                )
                Spacer(
                    modifier = Modifier.height(height = RossmannTheme.dimensions.spacing)
                )
                // The bottom padding is applied before fillMaxWidth, so the register button ends
                // the scroll content with a spacing-sized gap beneath it.
                DefaultButton(
                    onClick = onRegisterClick,
                    text = stringResource(id = R.string.rossmanek_register),
                    modifier = Modifier
                        .padding(bottom = RossmannTheme.dimensions.spacing)
                        .fillMaxWidth()
                )
            }
        }
    )
}
