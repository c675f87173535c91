package cz.pelvalin.mobile.rossmann.pdf

import android.view.View
import app.deeplink.DeeplinkProviderImpl
import com.pdfview.PDFView
import content.Backend
import content.Host
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.pdf.view.PdfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A PDF link opens the PDF screen, which downloads the document and shows it. */
@RunWith(RobolectricTestRunner::class)
class PdfTest {
    @Test
    fun pdfLinkDownloadsAndShowsTheDocument() {
        val backend = Backend()
        val host = Host()
        host.nav.navigate(DeeplinkProviderImpl(host.app).pdfView(backend.server.url + "dokumenty/odstoupeni-od-smlouvy.pdf", "Odstoupení"))
        val screen = host.screen as PdfFragment
        val pdf = screen.requireView().findViewById<PDFView>(R.id.pdfView)!!
        repeat(50) { if (pdf.visibility != View.VISIBLE) { Thread.sleep(100); host.idle() } }
        assertEquals(View.VISIBLE, pdf.visibility)
        assertTrue(host.app.cacheDir.listFiles()!!.any { it.name.endsWith(".pdf") && it.readText().startsWith("%PDF") })
        backend.server.stop()
    }
}
