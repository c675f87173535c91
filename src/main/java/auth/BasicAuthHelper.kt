package auth

import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthConfig
import io.ktor.client.plugins.auth.providers.BasicAuthProvider

import charsets.CharsetConstants
import codec.Base64Encoding
import encoding.EncoderUtils

/** Extension to install a basic auth provider built from the configured [block]. */
fun Auth.installBasicAuth(block: BasicAuthConfig.() -> Unit) {
  val config = BasicAuthConfig().apply(block)
  providers += BasicAuthProvider(config.f(), config.c(), config.g())
}

/** Convert Basic Auth creds to header. */
fun toBasicHeader(credentials: Credentials): String {
  // A colon in the username would be read as the separator; "a" and "b" give "a:b".
  val raw = "${credentials.username}:${credentials.password}"
  val charset = CharsetConstants.UTF_8
  // encodeToByteArray always yields UTF-8, so it serves only that charset.
  val bytes = if (charset == CharsetConstants.UTF_8) {
    raw.encodeToByteArray()
  } else {
    EncoderUtils.encodeToByteArray(charset.newEncoder(), raw, 0, raw.length)
  }
  return "Basic ${Base64Encoding.encode(bytes)}"
}
