/*
 * Shows the notification permission step that ends onboarding, backed by a view model shared
 * across the activity. A button tap on API 33+ with the permission still denied opens the system
 * permission request. In every other case notifications are treated as enabled. Each path logs
 * analytics and calls finalizeOnboarding with the current locale tag. Once the view model reports
 * introCompleted, the content starts the onboarding-finished action.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import app.compose.ComposeFragment as BaseFragment
import cz.pelvalin.mobile.rossmann.analytics.Events.NewRegistration
import cz.pelvalin.mobile.rossmann.analytics.Events.Settings
import cz.pelvalin.mobile.rossmann.analytics.model.AnalyticsSettings
import localization.currentLocaleTag
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.analytics.AnalyticsHub as AnalyticsTracker
import app.deeplink.startAction

internal class NotificationPermissionFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other onboarding screens in the same activity see the same
     * instance and state.
     */
    private val viewModel: OnboardingSharedViewModel by activityViewModel()

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * before the fragment is started. The callback logs the permission change, then logs the
     * registration as ENABLED or DISABLED to match the result and finalizes with the same flag.
     * The locale is null if the fragment has no context.
     */
    private val permissionLauncher = registerForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        val locale = context?.let { currentLocaleTag(it) }

        AnalyticsTracker.trackEvent(Settings.permissionChanged(granted))
        if (granted) {
            AnalyticsTracker.trackEvent(NewRegistration.registered(AnalyticsSettings.ENABLED))
            viewModel.finalizeOnboarding(notificationEnabled = true, selectedLocale = locale)
        } else {
            AnalyticsTracker.trackEvent(NewRegistration.registered(AnalyticsSettings.DISABLED))
            viewModel.finalizeOnboarding(notificationEnabled = false, selectedLocale = locale)
        }
    }

    /**
     * The LaunchedEffect keyed on Unit runs startAction once for as long as introCompleted stays
     * true in composition.
     */
    override val content: @Composable (() -> Unit) = {
        val state by viewModel.state.collectAsState()
        if (viewModel.introCompleted.collectAsState().value) LaunchedEffect(Unit) { startAction("cz.pelvalin.mobile.rossmann.onboarding.finished") }

        NotificationPermissionView(
            state = state,
            enabled = isPermissionSupported,
            onButtonClick = { finishOnboarding() },
        )
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu) on, and the view's
     * enabled flag follows this check.
     */
    private val isPermissionSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun finishOnboarding() {
        // A request is made only when it is possible and still needed. A permission that is
        // already granted, or an older API level, falls through to the else branch and counts as
        // enabled.
        if (isPermissionSupported &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            AnalyticsTracker.trackEvent(NewRegistration.registered(AnalyticsSettings.ENABLED))
            val locale = context?.let { currentLocaleTag(it) }

            viewModel.finalizeOnboarding(notificationEnabled = true, selectedLocale = locale)
        }
    }
}
