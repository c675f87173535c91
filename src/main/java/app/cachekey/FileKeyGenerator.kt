package app.cachekey

import java.io.File

import request.RequestOptions

/**
 * Uses the file path as key, optionally together with the file's last modified timestamp.
 */
class FileKeyGenerator(
        private val includeLastModified: Boolean
) : KeyGenerator<File> {
    /**
     * With the timestamp in the key, rewriting the file at the same path yields a new key.
     */
    override fun getKey(file: File, options: RequestOptions) =
            if (includeLastModified) {
                "${file.path}:${file.lastModified()}"
            } else {
                file.path
            }
}
