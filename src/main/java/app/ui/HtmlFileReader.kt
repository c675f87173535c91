/*
 * Reads a whole HTML stream as UTF-8 text with its lines joined by newlines, and closes the stream
 * afterwards.
 */
package app.ui

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object HtmlFileReader {
    fun readHtml(inputStream: InputStream): String {
        inputStream.use { stream ->
            try {
                // readLines splits on \n or \r\n, so line endings become \n and a trailing newline
                // is dropped.
                return BufferedReader(
                    InputStreamReader(stream, "utf-8")
                ).readLines().joinToString("\n")
            } catch (e: Exception) {
                // Any failure while reading is rethrown as a RuntimeException with a fixed
                // message.
                throw RuntimeException("Can't parse HTML file.")
            }
        }
    }
}
