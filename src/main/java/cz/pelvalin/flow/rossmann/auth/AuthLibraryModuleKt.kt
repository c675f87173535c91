/*
 * Declares a Koin module that wires the authentication feature in layers: Ktor-backed API clients
 * at the bottom, repositories built on them, use cases built on repositories, and view models that
 * receive use cases. Every binding except the view models is a factory, so each injection builds a
 * fresh instance. Two named HttpClient qualifiers split the traffic: "oauth2" serves only AuthApi,
 * while "authorisation" serves every other API client. The module resolves those clients and the
 * named migration String but never defines them, so Koin throws on first injection if no loaded
 * module supplies them.
 */
package cz.pelvalin.flow.rossmann.auth

import authapi.AuthApi
import authapi.AuthMigrateApi
import authapi.ClubCardApi
import authapi.DeviceIdApi
import authdata.RegistrationApi
import authdata.RestorePasswordApi
import authdata.RestorePasswordRepositoryImpl
import authdomain.AuthRepository
import authdomain.CodeVerifierGenerator
import authdomain.IsLoggedAsPermanentUser
import authdomain.LoginUseCase
import authdomain.LogoutUseCase
import authdomain.RegisterNewClient
import authdomain.RegistrationRepository
import authdomain.RequestAuthCodeUseCase
import authdomain.RestorePasswordRepository
import authdomain.RestorePasswordUseCase
import authdomain.TokenExchangeUseCaseImpl
import cz.pelvalin.flow.rossmann.auth.data.AuthRepositoryImpl
import cz.pelvalin.flow.rossmann.auth.data.KtorAuthApi
import cz.pelvalin.flow.rossmann.auth.data.KtorAuthMigrateApi
import cz.pelvalin.flow.rossmann.auth.data.KtorClubCardApi
import cz.pelvalin.flow.rossmann.auth.data.KtorDeviceIdApi
import cz.pelvalin.flow.rossmann.auth.data.KtorRegistrationApi
import cz.pelvalin.flow.rossmann.auth.data.KtorRestorePasswordApi
import cz.pelvalin.flow.rossmann.auth.data.RegistrationRepositoryImpl
import cz.pelvalin.flow.rossmann.auth.presentation.login.LoginViewModel
import cz.pelvalin.flow.rossmann.auth.presentation.registration.RegisterWithEmailViewModel
import cz.pelvalin.flow.rossmann.auth.presentation.restore.RestorePasswordViewModel
import io.ktor.client.HttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import rc.M_2
import tokenexchange.TokenExchangeUseCase
import welcome.WelcomeViewModel

public val libAuth: Module = module {

    factory<ClubCardApi> {
      KtorClubCardApi(get<HttpClient>(named("authorisation")))
    }
    factory<DeviceIdApi> {
      KtorDeviceIdApi(get<HttpClient>(named("authorisation")))
    }
    factory<AuthApi> {
      KtorAuthApi(get<HttpClient>(named("oauth2")))
    }
    factory<AuthRepository> {
      // Each get() is resolved by the type of the constructor parameter it fills, while M_2.b() is
      // called directly on every creation instead of being looked up in Koin.
      AuthRepositoryImpl(get(), get(), M_2.b(), get(),)
    }
    factory<AuthMigrateApi> {
      // The qualifier on get<String> matters: without named(...), Koin would look up an
      // unqualified String binding instead of this one.
      KtorAuthMigrateApi(
          get<String>(named("token_migration_password")),
          get<HttpClient>(named("authorisation")),
      )
    }
    factory<LoginUseCase> {
      LoginUseCase(get(),)
    }
    factory<CodeVerifierGenerator> {
      CodeVerifierGenerator()
    }
    factory<IsLoggedAsPermanentUser> {
      IsLoggedAsPermanentUser()
    }
    factory<LogoutUseCase> {
      LogoutUseCase(get(),)
    }
    factory<RequestAuthCodeUseCase> {
      RequestAuthCodeUseCase(get(),)
    }
    factory<TokenExchangeUseCase> {
      // Binding the TokenExchangeUseCase interface to TokenExchangeUseCaseImpl means any consumer
      // that asks for the interface receives this implementation.
      TokenExchangeUseCaseImpl(get(),)
    }
    viewModel<LoginViewModel> {
      // The four get() calls are resolved by parameter type from this module's factories, and
      // viewModel scoping keeps one instance per ViewModelStoreOwner across configuration changes.
      LoginViewModel(get(), get(), get(), get(),)
    }
    viewModel<WelcomeViewModel> {
      WelcomeViewModel(get(), get(),)
    }
    factory<RestorePasswordApi> {
      KtorRestorePasswordApi(get<HttpClient>(named("authorisation")))
    }
    factory<RestorePasswordRepository> {
      RestorePasswordRepositoryImpl(get(),)
    }
    factory<RestorePasswordUseCase> {
      RestorePasswordUseCase(get(),)
    }
    viewModel<RestorePasswordViewModel> {
      RestorePasswordViewModel(get(), get(),)
    }
    factory<RegistrationApi> {
      KtorRegistrationApi(get<HttpClient>(named("authorisation")))
    }
    factory<RegistrationRepository> {
      RegistrationRepositoryImpl(get(), get(),)
    }
    factory<RegisterNewClient> {
      RegisterNewClient(get(),)
    }
    viewModel<RegisterWithEmailViewModel> {
      RegisterWithEmailViewModel(get(), get(),)
    }
  }
