/*
 * Koin module that wires the homepage feature: the view models, the homepage use case and the
 * rating classes. Factory definitions build a new object on each lookup. The single rating
 * repository is shared by everything that asks for it.
 */
package cz.pelvalin.flow.rossmann.homepage

import cz.pelvalin.flow.rossmann.homepage.data.AppRatingRepository
import cz.pelvalin.flow.rossmann.homepage.data.RetroHomepageRepository
import cz.pelvalin.flow.rossmann.homepage.domain.GetHomepageDataUseCase
import cz.pelvalin.flow.rossmann.homepage.presentation.HomepageViewModel
import cz.pelvalin.flow.rossmann.homepage.presentation.apprating.NegativeFeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.rating.RatingAvailability
import app.rating.RatingFetchUseCase
import app.rating.RatingRemoteSource
import app.rating.RatingRepository
import app.rating.RatingSubmitter

val homepageFeature = module {
    viewModel {
        // Each get() is resolved by the type of its constructor parameter, so each of the ten
        // types needs a definition in some loaded module, or creation fails at runtime.
        HomepageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        NegativeFeedbackViewModel(get())
    }
    factory { GetHomepageDataUseCase(get(), get(), get(), get(), get()) }
    // Binds the RatingRemoteSource type to RetroHomepageRepository, so lookups by that interface
    // receive it.
    factory<RatingRemoteSource> { RetroHomepageRepository(get()) }
    factory { RatingFetchUseCase(get()) }
    factory { RatingSubmitter(get()) }
    factory { RatingAvailability(get()) }
    // Only one AppRatingRepository exists per Koin context, so any state it holds is seen by every
    // consumer.
    single<RatingRepository> { AppRatingRepository(get()) }
}
