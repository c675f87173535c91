/*
 * Binds CardRepository to YogaRepositoryImpl and builds the card use cases on it; as factories,
 * each injection gets a new instance.
 */
package cz.pelvalin.mobile.rossmann.yoga

import app.card.CardLookupUseCase
import app.card.CardRepository
import app.card.TransactionUseCase
import app.coroutines.DispatcherProvider
import cz.pelvalin.mobile.rossmann.yoga.data.YogaRepositoryImpl
import org.koin.dsl.module

/**
 * Module with services of the Yoga library module.
 */
val yogaLib = module {
    factory<CardRepository> {
        // The dispatcher comes from DispatcherProvider directly, not from the Koin graph.
        YogaRepositoryImpl(
            api = get(),
            dispatcher = DispatcherProvider.dispatcher(),
        )
    }

    factory {
        CardLookupUseCase(
            repository = get(),
        )
    }

    factory {
        TransactionUseCase(
            repository = get(),
        )
    }
}
