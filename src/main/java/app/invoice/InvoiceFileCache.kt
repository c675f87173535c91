/*
 * Maps order ids to invoice files in the app cache directory, named prefix-id.suffix. Constructing
 * the cache deletes matching cache entries last modified two or more days ago. getFile creates the
 * file if it is missing, and getTempFile only looks it up.
 */
package app.invoice

import android.content.Context
import app.order.mapper.FileStorage
import cg.NotificationsController
import java.io.File
import java.util.concurrent.TimeUnit

class InvoiceFileCache(
    private val context: Context,
    private val notificationsController: NotificationsController,
    private val filePrefix: String = "invoice",
    private val fileSuffix: String = "pdf",
) : FileStorage {
    init {
        deleteOldFiles()
    }

    /**
     * With the default values, id "42" gives "invoice-42.pdf".
     */
    private fun fileName(id: String) = "$filePrefix-$id.$fileSuffix"

    private fun deleteOldFiles() {
        val twoDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        val today = System.currentTimeMillis()

        // Any cache entry whose name starts with the prefix is matched, not only names of the
        // prefix-id.suffix form. If listFiles returns null, nothing is deleted.
        context.cacheDir.listFiles { file ->
            file.name.startsWith(filePrefix)
        }?.forEach { file ->
            if (file.lastModified() <= twoDaysAgo) {
                file.deleteRecursively()
            }
        }
    }

    /**
     * Returns the result of File.delete(), which is true only when a file existed and was removed.
     */
    override fun isCached(orderId: String): Boolean = File(context.cacheDir, fileName(orderId)).delete()

    /**
     * createNewFile leaves an existing file untouched and creates an empty one otherwise.
     */
    override fun getFile(orderId: String): File = File(context.cacheDir, fileName(orderId)).also { it.createNewFile() }

    override fun getTempFile(orderId: String): File? {
        val file = File(context.cacheDir, fileName(orderId))
        // Returns null when there is no file for the order.
        return if (file.exists()) file else null
    }
}
