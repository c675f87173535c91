/*
 * Downloads a remote address into a file in directory, naming the file after the address's hash
 * and the MIME type's extension.
 */
package remote

import android.net.Uri
import android.webkit.MimeTypeMap
import api.RestApi
import java.io.File

/** Downloads files into [directory], one file per address. */
class RemoteFileSource(private val api: RestApi, private val directory: File) {
    fun fetch(uri: Uri, mimeType: String): File {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "bin"
        // The hash becomes unsigned, so the name has no minus sign: a hash of -1 gives
        // "file-4294967295", and an unknown MIME type gives the "bin" extension.
        val file = File(directory, "file-${uri.toString().hashCode().toUInt()}.$extension")
        api.download(uri.toString()).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
