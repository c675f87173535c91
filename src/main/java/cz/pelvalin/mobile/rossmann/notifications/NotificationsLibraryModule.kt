/*
 * Registers the notification dependencies with Koin: one shared API client, plus a repository, use
 * cases and a push switch built anew on each injection. Interfaces are bound to their
 * implementations, so consumers can ask for the interface type.
 */
package cz.pelvalin.mobile.rossmann.notifications

import cz.pelvalin.mobile.rossmann.notifications.data.KtorNotificationsApi
import cz.pelvalin.mobile.rossmann.notifications.data.NotificationsRepositoryImpl
import cz.pelvalin.mobile.rossmann.notifications.domain.ShouldSendFirebaseFirebaseTokenImpl
import cz.pelvalin.mobile.rossmann.notifications.domain.TurnOffPushNotifications
import firebasetoken.ShouldSendFirebaseFirebaseToken
import io.ktor.client.HttpClient
import api.NotificationsApi
import notificationsdomain.NotificationsRepository
import notificationsdomain.NotificationsUseCase
import notificationsdomain.PushNotificationsToggle
import notificationsdomain.SendFirebaseToken
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pushnotifications.PushNotificationsSwitch

val libNotifications = module {
    // Built once per Koin container; resolving it fails unless an HttpClient is registered under
    // the "notification" qualifier.
    single<NotificationsApi> { KtorNotificationsApi(get<HttpClient>(named("notification"))) }

    // factoryOf creates a new instance on each request and fills the constructor parameters from
    // the container.
    factoryOf(::NotificationsRepositoryImpl) { bind<NotificationsRepository>() }
    factoryOf(::SendFirebaseToken)
    factoryOf(::NotificationsUseCase)

    factoryOf(::ShouldSendFirebaseFirebaseTokenImpl) { bind<ShouldSendFirebaseFirebaseToken>() }
    factoryOf(::TurnOffPushNotifications)

    factory<PushNotificationsSwitch> {
        // The toggle is resolved from the scope on every call.
        object : PushNotificationsSwitch {
            override fun setNotificationsEnabled(
                enabled: Boolean,
                onSuccess: () -> Unit,
                onError: () -> Unit
            ) {
                // A missing PushNotificationsToggle binding shows up only when this method runs,
                // not when the switch is created; both callbacks are passed on unchanged.
                get<PushNotificationsToggle>().setEnabled(enabled, onSuccess, onError)
            }
        }
    }
}
