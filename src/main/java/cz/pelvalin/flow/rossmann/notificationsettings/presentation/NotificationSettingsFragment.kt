/*
 * Hosts the notification settings screen as a Compose fragment and routes its two switch toggles
 * to the view model. The view model's state flow is collected and passed into
 * NotificationSettingsScreen. Each toggle first passes a gate: the push switch checks the system
 * notification permission, and the marketing switch checks login. Once a gate lets it through, an
 * analytics event is tracked for enabling, and then the view model receives the new value.
 */
package cz.pelvalin.flow.rossmann.notificationsettings.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import auth.isAuthorized
import app.compose.ComposeFragment
import cz.pelvalin.flow.rossmann.auth.presentation.AuthBottomSheetDestination
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.notificationsettings.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.deeplink.deepLinks
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.isNotificationPermissionGranted
import permission.openAppSettings
import analytics.Analytics

class NotificationSettingsFragment : ComposeFragment() {

    /**
     * Resolved lazily through Koin, on first access from the composable content.
     */
    private val viewModel by viewModel<NotificationSettingsViewModel>()

    override val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsState()
        RossmannDesignSystem {
            NotificationSettingsScreen(
                state = state,
                onBackClick = { findNavController().popBackStack() },
                onPushNotificationsSwitch = { enabled ->
                    requireNotificationPermission(enabled) {
                        // Only turning a switch on is tracked; turning it off goes straight to the
                        // view model.
                        if (enabled) {
                            Analytics.track(Events.Settings.informQuantityEnabled())
                        }
                        viewModel.onPushNotificationsSwitch(enabled)
                    }
                },
                onMarketingNotificationsSwitch = { enabled ->
                    requireAuth {
                        if (enabled) {
                            Analytics.track(Events.Settings.statusEnabled())
                        }
                        viewModel.onMarketingNotificationsSwitch(enabled)
                    }
                },
                resetUiStatus = viewModel::resetState,
                getSettings = viewModel::getNotificationSettings
            )
        }
    }

    /**
     * The dialog has only a positive button, which sends the user to the system app settings.
     */
    private fun showPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.DialogTheme)
            .setTitle(getString(R.string.permission))
            .setMessage(getString(R.string.permission_notice))
            .setPositiveButton(getString(R.string.settings)) { _, _ ->
                context?.openAppSettings()
            }
            .show()
    }

    // Runs the action directly unless login is required; then opens the auth sheet instead.
    private fun requireAuth(
        continueTo : () -> Unit,
    ) {
        // This is a double negation: when isUserNotLoggedIn is false, the action runs at once.
        if (!viewModel.isUserNotLoggedIn) {
            continueTo.invoke()
            return
        }
        // If the user is flagged as not logged in but isAuthorized() returns true, the call ends
        // without running the action or navigating.
        if (!isAuthorized()) {
            findNavController().navigate(
                deepLinks()
                    .authBottomSheet(AuthBottomSheetDestination.NOTIFICATIONS.toString())
            )
        }
    }

    private fun requireNotificationPermission(
        needRequest: Boolean,
        requestAction: () -> Unit,
    ) {
        val permissionDenied = !requireContext().isNotificationPermissionGranted()
        // Disabling never needs permission: with needRequest false, the action runs even if
        // permission is denied.
        if (needRequest && permissionDenied) {
            showPermissionDialog()
        } else {
            requestAction()
        }
    }
}
