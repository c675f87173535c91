/*
 * Queues an authenticated download of an order's invoice PDF through the system DownloadManager.
 * Each request is built with a fresh bearer token, and the download runs outside the app process
 * with a notification shown on completion.
 */
package app.invoice

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.order.mapper.StringStore
import telsator.StringRes

class InvoiceDownloader(
    private val context: Context,
    private val baseUrl: String,
    private val tokenProvider: () -> String,
) : StringStore {
    override fun save(
        orderId: String,
        orderNumber: String,
    ) {
        val request =
            DownloadManager.Request(Uri.parse("$baseUrl" + "order/id-$orderId/invoice"))
        // tokenProvider is called on every save, so each request carries the current token.
        request.addRequestHeader("Authorization", "Bearer ${tokenProvider()}")
        request.setTitle("Faktura $orderNumber")
        request.setMimeType("application/pdf")
        request.setDescription(context.getString(StringRes.invoice_download_description, orderNumber))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
