package cz.pelvalin.mobile.rossmann.ecommerce.orders

import android.app.Notification
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsHub
import analytics.installAnalytics
import app.invoice.InvoiceDownloader
import app.order.mapper.StringStore
import cg.NotificationsController
import cz.pelvalin.mobile.rossmann.architecture.Scopes
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import delivery.DeliveryMethodsUseCase
import delivery.ObserveSelectedDeliveryUseCase
import delivery.ObserveUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.qualifier.named
import java.lang.reflect.Proxy
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.shopapi.createShopApiClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.startBackend
import store.appModules
import stub.server.club.accounts
import java.time.Duration

/** A source of another part that holds nothing. */
private inline fun <reified T> nothing(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    if (m.returnType == Flow::class.java) flowOf(null) else null
} as T

/**
 * The main graph in a plain activity (the main screen is another part's) with the stand-in backend,
 * signed in as [user]; the app's Koin modules.
 */
class OrdersScreen(user: String = "jana.novakova@example.cz") {
    private val server = startBackend()
    private val token = server.accounts.issue(server.accounts.find(user)!!)["access_token"] as String

    init {
        // A fresh container each time: the order repository is a single that holds the signed-in user's orders.
        stopKoin()
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModules) }
        AnalyticsHub.installAnalytics(RuntimeEnvironment.getApplication())
        // The shop client signed in as the user; the bridges and delivery preferences are other parts'.
        loadKoinModules(module {
            single { createShopApiClient("https://shopapi.shop.example/shopapi/", "CZ", "cs_CZ", emptyList(), { token }, null) }
            // The catalog's API, which an order item's product detail reads (no app module registers it yet).
            single<api.CatalogApi> { cz.pelvalin.mobile.rossmann.shopapi.impl.prod.CatalogApiImpl(get()) }
            factory<NotificationsController> { object : NotificationsController { override fun showNotification(context: Context, id: Int, notification: Notification) {} } }
            factory<StringStore> { InvoiceDownloader(androidContext(), "https://shopapi.shop.example/shopapi/") { token } }
            single<CoroutineScope>(named(Scopes.DOMAIN)) { MainScope() }
            factory { ObserveSelectedDeliveryUseCase(ObserveUserSelectedDelivery(DeliveryMethodsUseCase(nothing()), ObserveUserUseCase(nothing()))) }
        })
    }

    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = NavHostFragment()
    val nav get() = host.navController

    init {
        activity.setTheme(R.style.RossmannApp)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The main graph on the others tab: the home tab is another part's.
        nav.setGraph(nav.navInflater.inflate(R.xml.navigation_main).apply { setStartDestination(R.id.others_root) }, null)
    }

    fun open(link: String) = apply { nav.navigate(Uri.parse(link)); idle() }

    /** The others tab. */
    fun others() = apply { nav.navigate(R.id.others_root); idle() }

    /** The order history, reached from the others tab. */
    fun history() = apply { others().tap("Moje objednávky") }

    fun idle(seconds: Double = 3.0) = repeat((seconds * 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    private fun views(v: View): Sequence<View> = sequence {
        if (!v.isShown) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun roots() = listOf(activity.window.decorView) + host.childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun texts(): List<String> = roots().flatMap { r -> views(r).mapNotNull { (it as? TextView)?.text?.toString() } }.filter { it.isNotBlank() }

    /** Idles until all of [wanted] show: the stand-in answers on other threads (at most 60 s). */
    fun waitFor(vararg wanted: String) = apply {
        val end = System.currentTimeMillis() + 60_000
        while (!texts().containsAll(wanted.toList()) && System.currentTimeMillis() < end) idle(0.2)
    }

    /** Taps the view showing [text]; [wait] lets the next screen come up. */
    fun tap(text: String, wait: Boolean = true) = apply {
        waitFor(text)
        val v = roots().flatMap { r -> views(r).filter { (it as? TextView)?.text?.toString() == text } }.first()
        generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        if (wait) idle()
    }
}
