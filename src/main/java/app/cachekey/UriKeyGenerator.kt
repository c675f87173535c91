package app.cachekey

import android.net.Uri

import request.RequestOptions
import util.configurationKey

class UriKeyGenerator : KeyGenerator<Uri> {
    override fun getKey(uri: Uri, options: RequestOptions): String {
        // Resource URIs depend on the current configuration, so it becomes part of the key.
        return if (uri.scheme == "android.resource") {
            "$uri-${configurationKey(options.context.resources.configuration)}"
        } else {
            // Other schemes key on the URI string alone, so configuration changes never alter
            // them.
            uri.toString()
        }
    }
}
