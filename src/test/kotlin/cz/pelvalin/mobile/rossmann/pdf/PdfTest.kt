package cz.pelvalin.mobile.rossmann.pdf

import android.os.Bundle
import android.view.View
import app.binding3.ButtonTextBinding
import app.deeplink.DeeplinkProviderImpl
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pdfview.PDFView
import content.Backend
import content.Host
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.pdf.view.PdfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A PDF link opens the PDF screen, which downloads the document and hands it to its PDF view. This host can't draw
 * it (no PdfRenderer), so the screen then takes its own error path: its load error shows and it goes back.
 */
@RunWith(RobolectricTestRunner::class)
class PdfTest {
    @Test
    fun pdfLinkDownloadsTheDocumentAndShowsTheLoadErrorWhereItCantBeDrawn() {
        val backend = Backend()
        val host = Host()
        var pdf: PDFView? = null
        host.activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is PdfFragment) pdf = v.findViewById(R.id.pdfView)
            }
        }, true)
        val start = host.nav.currentDestination!!.id
        host.nav.navigate(DeeplinkProviderImpl(host.app).pdfView(backend.server.url + "dokumenty/odstoupeni-od-smlouvy.pdf", "Odstoupení"))
        repeat(50) { if (host.nav.currentDestination!!.id != start) { Thread.sleep(100); host.idle() } }
        assertEquals(View.VISIBLE, pdf!!.visibility)
        assertTrue(host.app.cacheDir.listFiles()!!.any { it.name.endsWith(".pdf") && it.readText().startsWith("%PDF") })
        val error = host.screen.parentFragmentManager.fragments.filterIsInstance<FullScreenDialog>().single()
        assertEquals(host.app.getString(R.string.error_pdf_loading), ButtonTextBinding.bind(error.requireView()).title.text.toString())
        assertEquals(start, host.nav.currentDestination!!.id)
        backend.server.stop()
    }
}
