/*
 * A singleton hands out the app's network API interfaces, each resolved from the Koin container
 * the first time its getter runs and reused afterwards.
 */
package cz.pelvalin.mobile.rossmann.club.rest

import app.network.api.BabyArticleApi
import app.network.api.BundleApi
import app.network.api.ClientApi
import app.network.api.CsrApi
import app.network.api.PromotionApi
import app.network.api.PublicApi
import app.network.api.PushTokenApi
import app.network.api.SplashApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ApiClient : KoinComponent {

	/**
	 * Each field holds a Koin lazy, so Koin must be started before any getter is called.
	 */
	private val clientApi = inject<ClientApi>()
	private val promotionApi = inject<PromotionApi>()
	private val splashApi = inject<SplashApi>()
	private val bundleApi = inject<BundleApi>()
	private val publicApi = inject<PublicApi>()
	private val pushTokenApi = inject<PushTokenApi>()
	private val csrApi = inject<CsrApi>()
	private val babyArticleApi = inject<BabyArticleApi>()

	fun getClientApi() = clientApi.value

	fun getPromotionApi() = promotionApi.value

	fun getSplashApi() = splashApi.value

	fun getBundleApi() = bundleApi.value

	fun getPublicApi() = publicApi.value

	fun getPushTokenApi() = pushTokenApi.value

	fun getCsrApi() = csrApi.value

	fun getBabyArticleApi() = babyArticleApi.value

	/**
	 * These aliases call the getters on each access, so they share the same cached instances;
	 * promotionsApi yields the bundle API, while promotionsService yields the promotion API.
	 */
	val customerApi get() = getClientApi()
	fun getApi() = getClientApi()
	val promotionsService get() = getPromotionApi()
	val promotionsApi get() = getBundleApi()
	val storesService get() = getPublicApi()
}
