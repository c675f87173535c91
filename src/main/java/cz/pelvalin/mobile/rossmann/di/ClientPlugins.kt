/*
 * Public entry points delegate to private builders that create new converter factories and
 * interceptor instances on every call; the interceptor builders run on a Koin scope because the
 * status-code interceptor's geoblocking handler needs the Android context from it.
 */
package cz.pelvalin.mobile.rossmann.di

import app.network.interceptors.AcceptJsonInterceptor
import app.network.interceptors.UserAgentInterceptor
import app.network.statuscode.StatusCodeInterceptor
import app.ralnodex.registerGeoblockingHandler
import converter.NullableConverterFactory
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import retrofit2.Converter

// The converter factories and interceptors every client of the app is built with.

fun getConverterFactories(): List<Converter.Factory> =
    createConverterFactories()

fun Scope.getPlugins(): List<Interceptor> =
    createPlugins()

fun Scope.getAllPlugins(): List<Interceptor> =
    createAllPlugins()

/**
 * Retrofit asks factories in list order, so the nullable converter is tried before Gson.
 */
private fun createConverterFactories(): List<Converter.Factory> = listOf(
    NullableConverterFactory(),
    GsonProvider.createConverterFactory(),
)

private fun Scope.createPlugins(): List<Interceptor> = buildList {
    // This version string repeats the versionName of AppInfoData, so change both together.
    add(UserAgentInterceptor("3.5.0"))
    add(StatusCodeInterceptor().apply {
        // Throws unless the Koin application was given an Android context.
        registerGeoblockingHandler(androidContext())
    })
    add(AcceptJsonInterceptor())
}

private fun Scope.createAllPlugins(): List<Interceptor> = buildList {
    addAll(createPlugins())
    add(AcceptJsonInterceptor())
}
