/*
 * Follows an order-detail deep link, downloads the invoice and shares it. It then checks the file
 * in the cache directory and the download manager's queue.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders

import android.app.DownloadManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class InvoiceTest {
    /** The invoice is downloaded to the cache and shown; share hands it to the download manager. */
    @Test
    fun invoiceOfADeliveredOrder() {
        val screen = OrdersScreen().open("navigation://app.drugstore.example/ostatni/objednavky/detail?orderId=O2400000101&orderNumber=2400000101")
        screen.tap("Faktura").waitFor("Faktura 2400000101")
        // The file name carries the orderId from the link (O2400000101), not the orderNumber, and
        // the file's content must start with the PDF header.
        val file = File(screen.activity.cacheDir, "invoice-O2400000101.pdf")
        assertTrue(file.readText().startsWith("%PDF-1.4"))
        assertTrue(screen.texts().toString(), screen.texts().contains("Faktura 2400000101"))
        screen.tap("Sdílet")
        val downloads = shadowOf(screen.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The count must be exactly 1: no request, or a second one, for the single share fails the
        // test.
        assertEquals(1, downloads.requestCount)
    }
}
