/*
 * Reads a text asset as UTF-8 and flattens it into one line by trimming each line and joining the
 * lines with single spaces, so a blank line leaves a double space.
 */
package app.extensions

import android.content.res.AssetManager

object AssetTextReader {
    fun readAssetLines(assetManager: AssetManager, path: String): String {
        // Use closes both the stream and the reader, even when reading throws.
        assetManager.open(path).use { inputStream ->
            return inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
                reader.readLines().map { it.trim() }.joinToString(" ")
            }
        }
    }
}
