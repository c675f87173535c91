/*
 * Registers the analytics dependencies in a Koin module and exposes it through one public getter.
 * Event trackers, loggers and interface-to-implementation bindings are factories, so each
 * injection builds a new object. Only FirebaseTracker is a single, shared by every consumer in the
 * container.
 */
package cz.pelvalin.mobile.rossmann.analytics

import android.annotation.SuppressLint
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.mobile.rossmann.analytics.domain.LogCartItemQuantityChange
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import trackingdata.AnalyticsRepositoryImpl
import trackingdata.AnalyticsTrackerImpl
import trackingdata.EventLoggerImpl
import tracking.AddToCartLogger
import tracking.AnalyticsRepository
import tracking.AnalyticsTracker
import tracking.BannerEventTracker
import tracking.CheckoutEventTracker
import tracking.EventLogger
import tracking.LoginEventTracker
import tracking.NotificationEventTracker
import tracking.OrderEventTracker
import tracking.ProductEventTracker
import tracking.ProfileEventTracker
import tracking.RemoveFromCartLogger
import tracking.ScreenEventTracker
import tracking.SearchEventTracker
import tracking.SessionEventTracker
import tracking.SettingsEventTracker
import tracking.UserEventTracker
import tracking.WishlistEventTracker
import trackingfirebase.FirebaseTracker

@SuppressLint("MissingPermission")
private val analyticsLib = module {
  // Every get() resolves its constructor argument by type from any module loaded into the same
  // Koin container.
  factory { UserEventTracker(get()) }
  factory { SessionEventTracker(get()) }
  factory { AddToCartLogger(get()) }
  factory { RemoveFromCartLogger(get()) }
  factory { ProductEventTracker(get()) }
  factory { OrderEventTracker(get()) }
  factory { LoginEventTracker(get()) }
  factory { BannerEventTracker(get()) }
  factory { WishlistEventTracker(get()) }
  factory { SettingsEventTracker(get()) }
  // The first argument needs a definition qualified with Scopes.DOMAIN. The other two resolve by
  // type alone.
  factory { LogCartItemQuantityChange(get(named(Scopes.DOMAIN)), get(), get()) }
  factory { ScreenEventTracker(get()) }
  factory { CheckoutEventTracker(get()) }
  factory { SearchEventTracker(get()) }
  factory { NotificationEventTracker(get()) }
  factory { ProfileEventTracker(get()) }

  // Binding to the interface type lets consumers inject AnalyticsTracker without depending on the
  // implementation class.
  factory<AnalyticsTracker> { AnalyticsTrackerImpl(get()) }
  factory<AnalyticsRepository> { AnalyticsRepositoryImpl(get()) }
  factory<EventLogger> { EventLoggerImpl(get()) }
  factory { FirebaseAnalytics.getInstance(androidContext()) }
  // Created once, so the FirebaseAnalytics factory above is invoked for it only on first
  // resolution.
  single { FirebaseTracker(get()) }
}

/**
 * The module stays private, so callers can obtain it only here when assembling Koin's module list.
 */
fun getAnalyticsLib(): Module = analyticsLib
