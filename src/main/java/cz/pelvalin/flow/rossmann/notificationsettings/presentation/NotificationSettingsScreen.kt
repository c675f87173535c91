/*
 * Renders the notification settings screen from a caller-supplied state and passes every user
 * action back through callbacks. Two switch rows, each with a description, sit in a scrollable
 * column inside a scaffold with a back-navigating top bar and a snackbar host. An Error status is
 * shown as a snackbar and then cleared through resetUiStatus. A lifecycle observer re-reads the
 * system notification setting and calls getSettings on each resume. The only local state is the
 * remembered snackbar host and the cached system flag.
 */
package cz.pelvalin.flow.rossmann.notificationsettings.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cz.pelvalin.flow.rossmann.ui.components.switchbutton.SwitchRow
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopAppBarWithNavigation
import notifications.areSystemNotificationsEnabled
import resources.R as Res
import uistate.NotificationSettingsState
import uistate.NotificationSettingsStatus as UiState
import theme.EshopTheme

/**
 * lifecycleOwner defaults to the composition's owner; passing another owner changes which
 * lifecycle triggers the resume refresh.
 */
@Suppress("DEPRECATION")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NotificationSettingsScreen(
    state: NotificationSettingsState,
    onBackClick: () -> Unit,
    onPushNotificationsSwitch: (Boolean) -> Unit,
    onMarketingNotificationsSwitch: (Boolean) -> Unit,
    resetUiStatus: () -> Unit,
    getSettings: () -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    val context = LocalContext.current
    // Remembered so the same host survives recomposition; the error effect writes to it and the
    // Scaffold's SnackbarHost displays from it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Read once at first composition and afterwards only in the resume observer; holding it in
    // mutable state makes a change recompose the push switch.
    var areNotificationsEnabled by remember { mutableStateOf(areSystemNotificationsEnabled(context)) }

    // Keyed on uiState, so a new status cancels the running effect and starts a new one.
    // showSnackbar suspends until the snackbar is dismissed, so resetUiStatus runs only after
    // that, and not at all if the status changes first.
    LaunchedEffect(state.uiState) {
        if (state.uiState is UiState.Error) {
            val message = (state.uiState as UiState.Error).value
            if (message != null) {
                snackbarHostState.showSnackbar(message)
            }
            // Runs even when the message is null, so an Error without text is cleared without
            // showing anything.
            resetUiStatus()
        }
    }

    // Re-read the system notification setting and reload the settings whenever the screen resumes.
    DisposableEffect(lifecycleOwner) {
        // Because addObserver replays events up to the owner's current state, an already-resumed
        // owner delivers ON_RESUME at once, so getSettings also runs when the screen first
        // appears.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Picks up changes the user made in system settings while away from the screen,
                // such as turning app notifications off.
                areNotificationsEnabled = areSystemNotificationsEnabled(context)
                getSettings()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            // Runs on leaving composition or when lifecycleOwner changes, so the old owner stops
            // calling back into this screen.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // The Column applies the scaffold's paddingValues before verticalScroll so it stays clear of
    // the top bar. The screen padding comes after the scroll, so it scrolls with the content.
    Scaffold(
        topBar = {
            TopAppBarWithNavigation(
                onNavigateClick = onBackClick,
                title = stringResource(Res.string.notification_settings),
                navigationIcon = Res.drawable.ic_navigation_back,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = EshopTheme.colorScheme.background,
                    titleContentColor = EshopTheme.colorScheme.onBackground,
                ),
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(
                    snackbarData = data,
                    actionColor = EshopTheme.colorScheme.borderNegative,
                )
            }
        },
        containerColor = EshopTheme.colorScheme.background,
        contentColor = EshopTheme.colorScheme.onBackground,
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = EshopTheme.spacing.screenHorizontal,
                    vertical = EshopTheme.spacing.screenVertical,
                )
        ) {
            // Shows as on only when both the stored preference and the system setting allow
            // notifications. Both switches accept input only while uiState is Idle.
            SwitchRow(
                checked = state.isPushNotificationsEnabled && areNotificationsEnabled,
                title = stringResource(Res.string.receive_push_notifications),
                enabled = (state.uiState == UiState.Idle),
                onSwitch = onPushNotificationsSwitch,
                modifier = Modifier.fillMaxWidth()
            )
            // itemGap separates a switch from its own description, while sectionGap separates the
            // two settings.
            Spacer(modifier = Modifier.height(EshopTheme.spacing.itemGap))
            Text(
                text = stringResource(Res.string.receive_push_notifications_description),
                style = EshopTheme.typography.body.copy(fontWeight = FontWeight.Normal),
            )
            Spacer(modifier = Modifier.height(EshopTheme.spacing.sectionGap))
            // Unlike the push switch, this one reflects only the stored preference and ignores the
            // system notification setting.
            SwitchRow(
                checked = state.isMarketingNotificationsEnabled,
                title = stringResource(Res.string.receive_marketing_notifications),
                enabled = (state.uiState == UiState.Idle),
                onSwitch = onMarketingNotificationsSwitch,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(EshopTheme.spacing.itemGap))
            Text(
                text = stringResource(Res.string.receive_marketing_notifications_description),
                style = EshopTheme.typography.body.copy(fontWeight = FontWeight.Normal),
            )
        }
    }
}
