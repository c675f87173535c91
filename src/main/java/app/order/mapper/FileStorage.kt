/*
 * Declares name-based file lookup; only getTempFile may return null.
 */
package app.order.mapper

import java.io.File

interface FileStorage {
    fun isCached(fileName: String): Boolean
    fun getFile(fileName: String): File
    fun getTempFile(fileName: String): File?
}
