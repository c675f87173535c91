/*
 * Registers the newsletter view model with Koin, building NewsLetterViewModel from the
 * GetCustomerCardUseCase resolved from the graph.
 */
package cz.pelvalin.mobile.rossmann.di

import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import cz.pelvalin.mobile.rossmann.newsletter.NewsLetterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val newsletterFeature = module {
    viewModel { NewsLetterViewModel(get<GetCustomerCardUseCase>()) }
}
