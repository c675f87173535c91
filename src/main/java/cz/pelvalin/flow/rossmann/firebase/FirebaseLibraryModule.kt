/*
 * Koin module that registers FirebaseRemoteConfigRepository as the app-wide
 * RemoteConfigRepository, one shared FirebaseComponent, and GenerateFcmToken, with constructor
 * arguments resolved from the Koin graph.
 */
package cz.pelvalin.flow.rossmann.firebase

import config.RemoteConfigRepository
import cz.pelvalin.flow.rossmann.firebase.config.FirebaseRemoteConfigRepository
import cz.pelvalin.flow.rossmann.firebase.messaging.domain.GenerateFcmToken
import firebase.FirebaseComponent
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val libFirebase: Module = module {
    // Callers asking for RemoteConfigRepository get this single instance.
    singleOf(::FirebaseRemoteConfigRepository) {
        bind<RemoteConfigRepository>()
    }

    single {
        FirebaseComponent()
    }

    // Factory scope: each injection builds a new GenerateFcmToken.
    factoryOf(::GenerateFcmToken)
}
