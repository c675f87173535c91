/*
 * Holds composable lambdas for the notification settings screen: a snackbar renderer with
 * horizontal padding, and a preview. The preview draws the screen from a fixed idle state with
 * permission granted and five empty callbacks.
 */
package cz.pelvalin.flow.rossmann.notificationsettings.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import state.LoadState
import state.NotificationSettingsUiState
import theme.AppTheme

/**
 * Insets the snackbar on both sides by the theme's horizontal padding dimension.
 */
internal val notificationSettingsSnackbar: @Composable (SnackbarData) -> Unit = { data ->
  Snackbar(data, modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding))
}

// Screen content shown in the preview
internal val notificationSettingsPreview: @Composable () -> Unit = {
  NotificationSettingsScreen(
      NotificationSettingsUiState(loadState = LoadState.Idle,
          notificationsPermissionGranted = true, showFirstSettingsScreen = false),
      {}, {}, {}, {}, {})
}
