package cz.pelvalin.flow.rossmann.notificationsettings.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import auth.isAuthorized
import base.ComposeFragment
import cz.pelvalin.flow.rossmann.auth.presentation.AuthBottomSheetDestination
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.notificationsettings.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import f4.b_2
import app.deeplink.deepLinks
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.isNotificationPermissionGranted
import permission.openAppSettings
import analytics.Analytics

class NotificationSettingsFragment : ComposeFragment() {

    private val viewModel by viewModel<NotificationSettingsViewModel>()

    override val content: @Composable () -> Unit = {
        val state by viewModel.uiState.collectAsState()
        RossmannDesignSystem {
            NotificationSettingsScreen(
                state = state,
                onBackClick = { findNavController().f0() },
                onInformQuantityChange = { enabled ->
                    requireNotificationPermission(enabled) {
                        // Tracked only when enabling, and only after the permission check has let
                        // the change through.
                        if (enabled) {
                            Analytics.track(Events.Settings.informQuantityEnabled())
                        }
                        viewModel.setInformQuantityEnabled(enabled)
                    }
                },
                onStatusChange = { enabled ->
                    requireAuth {
                        // Tracked only when enabling, and only after the login check has let the
                        // change through.
                        if (enabled) {
                            Analytics.track(Events.Settings.statusEnabled())
                        }
                        viewModel.setStatusEnabled(enabled)
                    }
                },
                onPermissionsDialogDismiss = viewModel::resetUiStatus,
                onBenefitsDialogDismiss = viewModel::getNotificationSettings
            )
        }
    }

    /**
     * This dialog's only action opens the app settings, where the user grants the permission.
     */
    private fun showPermissionDialog() {
        b_2(requireContext(), R.style.DialogTheme)
            .p(getString(R.string.permission))
            .g(getString(R.string.permission_notice))
            .m(getString(R.string.settings)) { _, _ ->
                context?.openAppSettings()
            }
            .q()
    }

    // Runs the action directly unless login is required; then opens the auth sheet instead.
    private fun requireAuth(
        continueTo : () -> Unit,
    ) {
        if (!viewModel.isLoginRequired()) {
            continueTo.invoke()
            return
        }
        if (!isAuthorized()) {
            findNavController().W(
                deepLinks()
                    .authBottomSheet(AuthBottomSheetDestination.NOTIFICATIONS.toString())
            )
        }
    }

    /**
     * Only turning a setting on needs notification permission; turning it off always runs the
     * action. When permission is missing, the dialog is shown instead and the action never runs,
     * so the setting stays as it was.
     */
    private fun requireNotificationPermission(
        needRequest: Boolean,
        requestAction: () -> Unit,
    ) {
        val permissionDenied = !requireContext().isNotificationPermissionGranted()
        if (needRequest && permissionDenied) {
            showPermissionDialog()
        } else {
            requestAction()
        }
    }
}
