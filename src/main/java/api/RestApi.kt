package api

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InputStream

/** Plain HTTP downloads of files the app shows (PDF documents). */
class RestApi(private val client: OkHttpClient = OkHttpClient()) {
    /** The body of [url]; the caller closes it. Fails with IOException on an unsuccessful answer. */
    fun download(url: String): InputStream {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        return response.body!!.byteStream()
    }
}
