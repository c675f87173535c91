package cz.pelvalin.mobile.rossmann.fragments

import android.webkit.WebView
import app.deeplink.DeeplinkProviderImpl
import content.Host
import content.texts
import cz.pelvalin.mobile.rossmann.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The info list opens its pages: FAQ in the info page screen, a complaints page in the web screen, the about screen with the version. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    @Test
    fun infoListOpensItsPages() {
        val host = Host()
        host.nav.navigate(DeeplinkProviderImpl(host.app).infoPage(null))
        val info = host.screen as InfoFragment
        assertTrue(host.app.getString(R.string.faqTitle) in info.requireView().texts())

        info.requireView().findViewById<android.view.View>(R.id.faq)!!.performClick()
        val page = host.screen as InfoPageFragment
        val web = findWeb(page.requireView() as android.view.ViewGroup)!!
        assertEquals(host.app.getString(R.string.faqUrl), shadowOf(web).lastLoadedUrl)

        host.nav.popBackStack()
        // a complaints entry opens the site's page in the web screen
        host.screen.requireView().findViewById<android.view.View>(R.id.complaints_procedure)!!.performClick()
        assertEquals(host.app.getString(R.string.complaints_procedure_url), host.nav.currentBackStackEntry!!.arguments!!.getString("newsletterUri"))
        host.nav.popBackStack()
        host.screen.requireView().findViewById<android.view.View>(R.id.about_app)!!.performClick()
        assertTrue("Verze 3.5.0 (5229)" in host.screen.requireView().texts())
    }

    private fun findWeb(group: android.view.ViewGroup): WebView? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? WebView ?: (it as? android.view.ViewGroup)?.let(::findWeb) }
}
