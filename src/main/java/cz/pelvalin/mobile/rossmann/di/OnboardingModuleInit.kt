/*
 * Registers the onboarding feature's Koin definitions on whatever Module it is invoked with, since
 * the object is itself a function from Module to Unit. Local storage is the one singleton; every
 * other definition is a factory that builds a fresh instance per request. The anonymous-login
 * chain resolves its dependencies by type: APIs into the repository, the repository into the use
 * cases, and those into the shared view model. The two HTTP clients are looked up by the names
 * "oauth2" and "authorisation", so the same Koin graph needs HttpClient definitions under those
 * qualifiers.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.onboarding.presentation.OnboardingViewModel
import org.koin.core.module.Module
import settings.GetSettingUseCase
import settings.SettingsRepository
import settings.UpdateSettingUseCase
import storage.local.LocalStorage
import storage.local.StorageRepository
import cz.pelvalin.mobile.rossmann.onboarding.framework.OnboardingStorage
import api.AuthApi
import api.ClubCardApi
import api.KtorAuthApi
import clubcard.GenerateCard
import cz.pelvalin.flow.rossmann.auth.data.KtorClubCardApi
import cz.pelvalin.mobile.rossmann.club.notifications.GenerateFcmToken
import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.onboarding.data.OnboardingRepositoryImpl
import cz.pelvalin.mobile.rossmann.onboarding.domain.LoginAnonymousUser
import cz.pelvalin.mobile.rossmann.onboarding.presentation.OnboardingSharedViewModel
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import repository.OnboardingRepository

/**
 * Koin definitions of the onboarding feature.
 */
internal object OnboardingModuleInit : (Module) -> Unit {

    /**
     * Inside with(module) each single/factory call registers on the passed module. The get() calls
     * inside the lambdas run only when an instance is requested, so the order of definitions here
     * does not matter.
     */
    override fun invoke(module: Module) {
        with(module) {
            // A single OnboardingStorage is created on first request and shared by every later
            // request for LocalStorage, so the factories below that depend on it see the same
            // storage.
            single<LocalStorage> {
                OnboardingStorage(get())
            }
            factory<SettingsRepository> {
                StorageRepository(get())
            }
            factory {
                UpdateSettingUseCase(get())
            }
            factory {
                GetSettingUseCase(get())
            }
            factory {
                OnboardingViewModel(get())
            }
            // The anonymous start: the login server's anonymous grant, the club's card numbers, the device's push token.
            factory<AuthApi> { KtorAuthApi(get<HttpClient>(named("oauth2"))) }
            // This API uses the client named "authorisation" rather than "oauth2", so the two APIs
            // can be configured separately.
            factory<ClubCardApi> { KtorClubCardApi(get<HttpClient>(named("authorisation"))) }
            // SharedPrefs is passed as a Kotlin object directly rather than resolved from Koin;
            // the other three arguments are resolved by the constructor's parameter types.
            factory<OnboardingRepository> { OnboardingRepositoryImpl(get(), get(), SharedPrefs, get()) }
            factory { GenerateFcmToken(SharedPrefs) }
            factory { GenerateCard(get()) }
            factory { LoginAnonymousUser(get(), get(), get()) }
            factory { OnboardingSharedViewModel(get(), get(), get(), get()) }
        }
    }
}
