/*
 * Holds reusable composable lambdas for the onboarding screens: a snackbar padded by the theme,
 * two previews of the notification permission view, and the layout of one onboarding page. The
 * previews differ only in the enabled flag passed to NotificationPermissionView. The page layout
 * stacks a looping Lottie animation, an uppercase one-line title and a fixed-height description.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import model.OnboardingPageVo
import theme.AppTheme

internal object ComposableSingletons {

    // Snackbar shown by the notification permission screen
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            snackbarData = data,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.snackbarHorizontal),
        )
    }

    /**
     * Preview in the Idle state with the button enabled, matching devices that support the runtime
     * notification permission; clicks do nothing.
     */
    val permissionSupportedPreview: @Composable () -> Unit = {
        NotificationPermissionView(
            state = NotificationPermissionState.Idle,
            enabled = true,
            onButtonClick = {},
        )
    }

    /**
     * Same preview with enabled = false, matching devices where the permission cannot be
     * requested.
     */
    val permissionUnsupportedPreview: @Composable () -> Unit = {
        NotificationPermissionView(
            state = NotificationPermissionState.Idle,
            enabled = false,
            onButtonClick = {},
        )
    }

    // Single onboarding page: animation, title and description
    val onboardingPage: @Composable (OnboardingPageVo) -> Unit = { pageVo ->
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.spacing.screenHorizontal),
        ) {
            Spacer(Modifier.size(OnboardingTopSpacing))
            // The composition is loaded from the page's raw resource, and its value stays null
            // until loading finishes. The animation then restarts on play and repeats without end.
            LottieAnimation(
                composition = rememberLottieComposition(
                    LottieCompositionSpec.RawRes(pageVo.animationRes)
                ).value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(OnboardingAnimationHeight),
                restartOnPlay = true,
                iterations = LottieConstants.IterateForever,
            )
            Spacer(Modifier.size(AppTheme.spacing.itemSpacing))
            // The resolved title string is uppercased after lookup, and anything past one line is
            // cut off with an ellipsis.
            Text(
                text = stringResource(pageVo.titleRes).uppercase(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.title,
            )
            // minLines and maxLines are both 3, so the description always takes three lines of
            // height. A short text leaves the block the same size, and a longer text is cut off
            // with an ellipsis.
            Text(
                text = stringResource(pageVo.descriptionRes),
                modifier = Modifier.padding(vertical = AppTheme.spacing.itemSpacing),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 3,
                style = AppTheme.typography.body,
            )
        }
    }
}
