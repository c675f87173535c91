/*
 * Koin module that registers NotificationSettingsViewModel, letting Koin build it and supply its
 * constructor dependencies.
 */
package cz.pelvalin.flow.rossmann.notificationsettings

import cz.pelvalin.flow.rossmann.notificationsettings.presentation.NotificationSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val featureNotificationSettings = module {
    viewModelOf(::NotificationSettingsViewModel)
}
