/*
 * Builds a notification-permission onboarding screen in Compose from a state object, an enabled
 * flag and a click callback. The public view owns a Scaffold with a bottom action button and a
 * snackbar host, and passes the body to a private contents composable together with the Scaffold's
 * inner padding. The enabled flag picks the button label, the title and whether a settings hint
 * appears. The state drives the button's loading indicator and error snackbars. The button only
 * calls the caller's onButtonClick, so all permission handling happens outside this file.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.flow.rossmann.ui.components.text.BulletText
import cz.pelvalin.mobile.rossmann.onboarding.model.RegistrationStatus
import androidx.compose.ui.graphics.Color
import resources.R
import theme.AppTheme

@Suppress("ktlint:standard:function-naming")
@Composable
fun NotificationPermissionView(
	state: NotificationPermissionState,
	enabled: Boolean,
	onButtonClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	// remember keeps one SnackbarHostState across recompositions, so the effect below and the
	// snackbarHost slot share the same host.
	val snackbarHostState = remember { SnackbarHostState() }
	// Messages are resolved here because stringResource is composable and cannot be called inside
	// the LaunchedEffect coroutine.
	val generalErrorMessage = stringResource(R.string.notificationPermissionRegistrationGeneralError)
	val invalidClubCardMessage = stringResource(R.string.notificationPermissionRegistrationInvalidClubcard)
	// Shows a snackbar when the registration ended with an error
	LaunchedEffect(state) {
		// Keyed on state, the effect reruns on each new state; a state change cancels the running
		// coroutine, which ends any snackbar still waiting in showSnackbar.
		if (state is NotificationPermissionState.ErrorState) {
			// Only the two mapped statuses produce a message; any other status gives null, so an
			// ErrorState with such a status shows no snackbar.
			val message = when (state.status) {
				RegistrationStatus.GENERAL_ERROR -> generalErrorMessage
				RegistrationStatus.INVALID_CLUB_CARD -> invalidClubCardMessage
				else -> null
			}
			message?.let { msg ->
				snackbarHostState.showSnackbar(msg)
			}
		}
	}

	// Scaffold reserves space for the bottom bar and hands the remaining insets to the contents as
	// paddingValues.
	Scaffold(
		bottomBar = {
			val buttonText =
				if (enabled) {
					// With enabled true the button reads as the enable action; otherwise it offers
					// to skip, matching the title chosen in the contents.
					stringResource(R.string.notificationPermissionEnable)
				} else {
					stringResource(R.string.notificationPermissionSkip)
				}
			val enableOnCardCheckLoading = state is NotificationPermissionState.LoadedState
			DefaultButton(
				text = buttonText,
				onClick = onButtonClick,
				loading = enableOnCardCheckLoading,
				modifier =
					Modifier
						.fillMaxWidth()
						.padding(
							start = AppTheme.dimensions.horizontalPadding,
							end = AppTheme.dimensions.horizontalPadding,
							bottom = AppTheme.dimensions.extraBottomSpacing + AppTheme.dimensions.verticalPadding,
						),
			)
		},
		snackbarHost = {
			SnackbarHost(
				hostState = snackbarHostState,
				snackbar = {
					Snackbar(
						snackbarData = it,
						backgroundColor = AppTheme.colors.snackbarBackground,
						actionColor = AppTheme.colors.text,
					)
				},
			)
		},
		backgroundColor = Color.White,
	) { paddingValues ->
		NotificationPermissionContents(enabled, modifier.padding(paddingValues))
	}
}

@Suppress("ktlint:standard:modifier-missing")
@Composable
private fun NotificationPermissionContents(
	enabled: Boolean,
	modifier: Modifier = Modifier,
) {
	// The three info strings are rendered as bullet points in the order listed.
	val notificationPermissionIntro =
		listOf(
			stringResource(R.string.notificationPermissionInfo1),
			stringResource(R.string.notificationPermissionInfo2),
			stringResource(R.string.notificationPermissionInfo3),
		)
	// The warning title goes with enabled true and the info title with enabled false; it is
	// upper-cased with Kotlin's locale-invariant uppercase().
	val titleId =
		if (enabled) {
			R.string.notificationPermissionTitleWarning
		} else {
			R.string.notificationPermissionTitleInfo
		}
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier =
			modifier
				.padding(
					horizontal = AppTheme.dimensions.horizontalPadding,
					vertical = AppTheme.dimensions.verticalPadding,
				)
				.verticalScroll(rememberScrollState())
				.fillMaxSize(),
	) {
		// A null contentDescription makes accessibility services treat the image as decorative.
		Image(
			painter = painterResource(id = R.drawable.notificationPermissionImage),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth(),
			contentScale = ContentScale.FillHeight,
		)
		Text(
			text = stringResource(titleId).uppercase(),
			style = AppTheme.typography.title,
			modifier =
				Modifier
					.align(Alignment.Start)
					.padding(
						top = AppTheme.dimensions.topSpacing,
						bottom = AppTheme.dimensions.bottomSpacing,
					),
		)
		Text(
			text = stringResource(R.string.notificationPermissionInfoHeader),
			style = AppTheme.typography.body,
			color = AppTheme.colors.text,
			modifier = Modifier.align(Alignment.Start),
		)
		BulletText(
			textItems = notificationPermissionIntro,
			modifier = Modifier.align(Alignment.Start),
			style = AppTheme.typography.body,
			color = AppTheme.colors.text,
		)
		// The hint about changing the setting later appears only when enabled is false.
		if (!enabled) {
			Text(
				text = stringResource(R.string.notificationPermissionSettingsInfo),
				style = AppTheme.typography.body,
				color = AppTheme.colors.text,
				modifier =
					Modifier
						.align(Alignment.Start)
						.padding(
							top = AppTheme.dimensions.topSpacing,
						),
			)
		}
		Spacer(modifier = Modifier.weight(1f))
	}
}
