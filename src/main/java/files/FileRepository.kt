package files

import android.net.Uri
import remote.RemoteFileSource
import java.io.File

/** Files fetched from [source]; the last [maxFiles] stay on disk and are served again without a download. */
class FileRepository(private val maxFiles: Int, private val source: RemoteFileSource) {
    private val files = LinkedHashMap<Uri, File>()

    @Synchronized
    fun getFile(uri: Uri, mimeType: String): File {
        files[uri]?.takeIf { it.exists() }?.let { return it }
        val file = source.fetch(uri, mimeType)
        files[uri] = file
        while (files.size > maxFiles) files.remove(files.keys.first())?.delete()
        return file
    }
}
