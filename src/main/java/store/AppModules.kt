package store

import cz.pelvalin.flow.rossmann.about.aboutFeature
import cz.pelvalin.flow.rossmann.device.coreDevice
import cz.pelvalin.flow.rossmann.offline.featureOffline
import cz.pelvalin.mobile.rossmann.di.BRIDGES
import cz.pelvalin.mobile.rossmann.di.application
import cz.pelvalin.mobile.rossmann.di.client
import cz.pelvalin.mobile.rossmann.di.homepage
import cz.pelvalin.flow.rossmann.homepage.homepageFeature
import cz.pelvalin.mobile.rossmann.di.newsletterFeature
import cz.pelvalin.mobile.rossmann.di.networking
import cz.pelvalin.mobile.rossmann.di.newsletterFeature
import cz.pelvalin.mobile.rossmann.di.onboarding
import cz.pelvalin.mobile.rossmann.orders.ordersLib
import cz.pelvalin.mobile.rossmann.orders.ordersLibUseCases
import cz.pelvalin.mobile.rossmann.ordersScreens
import cz.pelvalin.mobile.rossmann.products.products
import cz.pelvalin.mobile.rossmann.products.productsLib
import cz.pelvalin.mobile.rossmann.products.quickNavigation
import cz.pelvalin.mobile.rossmann.products.search
import cz.pelvalin.mobile.rossmann.store.storesModule
import cz.pelvalin.mobile.rossmann.getModules
import cz.pelvalin.mobile.rossmann.user.getUserLib
import cz.pelvalin.mobile.rossmann.yoga.yogaLib
import cz.pelvalin.mobile.rossmann.yoga.yogaModule
import cz.pelvalin.mobile.rossmann.di.client
import cz.pelvalin.mobile.rossmann.di.homepage
import cz.pelvalin.mobile.rossmann.ordersScreens
import org.koin.core.module.Module

/**
 * Every Koin module of the app, started once in App.onCreate. Where the code declares a module
 * twice, the copy the app's start reaches is listed.
 */
val appModules: List<Module> = listOf(
    application,
    BRIDGES,
    networking,
    onboarding,
    featureOffline,
    coreDevice,
    aboutFeature,
    products,
    search,
    quickNavigation,
    ordersLibUseCases,
    ordersLib,
    ordersScreens,
    storesModule,
    networking,
    *getModules().toTypedArray(),
    getUserLib(),
    client,
    homepage,
    homepageFeature,
    productsLib,
    featureOffline,
    newsletterFeature,
    yogaLib,
    yogaModule,
)
