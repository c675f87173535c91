package cz.pelvalin.mobile.rossmann.club

import android.os.Handler
import android.os.Looper
import app.homepage.AppRatingApi
import app.homepage.HomepageApi
import app.network.api.BundleApi
import app.network.api.CsrApi
import app.network.api.PromotionApi
import app.network.api.RetrofitFactory
import app.network.interceptors.AcceptJsonInterceptor
import app.network.interceptors.AuthTokenInterceptor
import app.storage.AppPreferences
import club.ellazo.ProjectApi
import converter.NullableConverterFactory
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import cz.pelvalin.mobile.rossmann.account.startAccountBackend
import cz.pelvalin.mobile.rossmann.club.promotions.data.InMemoryCachePromotionsRepository
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import cz.pelvalin.mobile.rossmann.di.AccessTokenSupplier
import cz.pelvalin.mobile.rossmann.di.backendUrl
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import stub.server.StubServer
import stub.server.club.Account
import stub.server.club.accounts

/** The backend stand-in with the club APIs of the home, coupons and charity screens, and a member signed in. */
fun startClubBackend(username: String = "jana.novakova@example.cz"): Pair<StubServer, Account> {
    val server = startAccountBackend()
    quietAnalytics()
    val client = RetrofitFactory.buildApi(null, listOf(AcceptJsonInterceptor()), listOf(AuthTokenInterceptor(AccessTokenSupplier)))
    val retrofit = RetrofitFactory.build(backendUrl("https://mbe.drugstore.example/"), client, listOf(NullableConverterFactory(), GsonProvider.createConverterFactory()))
        .newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    loadKoinModules(module {
        single<PromotionApi> { retrofit.create(PromotionApi::class.java) }
        single<BundleApi> { retrofit.create(BundleApi::class.java) }
        single<CsrApi> { retrofit.create(CsrApi::class.java) }
        single<HomepageApi> { retrofit.create(HomepageApi::class.java) }
        single<AppRatingApi> { retrofit.create(AppRatingApi::class.java) }
        single<ProjectApi> { InMemoryCachePromotionsRepository(get(), Dispatchers.IO) }
    })
    val account = server.accounts.find(username)!!
    AppPreferences.setAccessToken(server.accounts.issue(account)["access_token"] as String)
    return server to account
}

/** The member's points on the stand-in (account, blocked, balance). */
fun Account.points(): Triple<Int, Int, Int> = client.getAsJsonObject("points").let {
    Triple(it["account"].asInt, it["blocked"].asInt, it["balance"].asInt)
}
