package cz.pelvalin.flow.rossmann.rossmanek

import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeeplinkProviderImpl
import app.network.api.ClientApi
import content.Backend
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import content.Host
import content.texts
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The children's club lists the member's articles by stage; an unlocked one opens in a web view,
 * a locked one on the lock screen with its unlock date.
 */
@RunWith(RobolectricTestRunner::class)
class RossmanekTest {
    @Test
    fun articlesOpenWhenUnlocked() {
        val backend = Backend()
        val host = Host()
        backend.login(host.app)
        // the member as the app stored them at login
        val client = backend.api<ClientApi>().getClientDetails().execute().body()
        java.util.concurrent.Executors.newSingleThreadExecutor().submit { ClientRepository().saveClient(client) }.get()
        host.nav.navigate(R.id.others_root)
        host.nav.navigate(DeeplinkProviderImpl(host.app).shareArticle(null))
        val list = host.screen.requireView().findViewById<RecyclerView>(R.id.listId)!!
        repeat(50) { if ((list.adapter?.itemCount ?: 0) < 10) { Thread.sleep(100); host.idle() } }
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // three stage groups, the featured (last unlocked) article and the six articles
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue("Hry pro tříleté" in list.texts())

        (0 until list.childCount).map { list.getChildAt(it) }.first { "První týdny doma" in it.texts().joinToString() }.performClick()
        val web = (host.screen as BabyArticleFragment).requireView().let { findWeb(it as ViewGroup) }!!
        assertEquals("https://www.drugstore.example/nativemobapp/vernostni-programy/rossmanek/prvni-tydny-doma", shadowOf(web).lastLoadedUrl)

        host.nav.popBackStack(); host.idle()
        val again = host.screen.requireView().findViewById<RecyclerView>(R.id.listId)!!
        again.measure(0, 0); again.layout(0, 0, 1080, 20000)
        (0 until again.childCount).map { again.getChildAt(it) }.first { "Před nástupem do školky" in it.texts().joinToString() }.performClick()
        val lock = host.screen as BabyArticleLockFragment
        assertTrue(lock.requireView().texts().any { it.startsWith("Článek se odemkne") })

        // An article that a link opens: back from it shows the list, and the article doesn't open again.
        val url = "https://www.drugstore.example/nativemobapp/vernostni-programy/rossmanek/prvni-tydny-doma"
        host.nav.navigate(DeeplinkProviderImpl(host.app).shareArticle(android.net.Uri.parse(url)))
        repeat(50) { if (host.screen !is BabyArticleFragment) { Thread.sleep(100); host.idle() } }
        assertEquals(url, shadowOf((host.screen as BabyArticleFragment).requireView().let { findWeb(it as ViewGroup) }!!).lastLoadedUrl)
        host.nav.popBackStack()
        repeat(10) { Thread.sleep(100); host.idle() }
        assertTrue(host.screen.toString(), host.screen is RossmanekFragment)
        backend.server.stop()
    }

    private fun findWeb(group: ViewGroup): WebView? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? ViewGroup)?.let(::findWeb) }
}
