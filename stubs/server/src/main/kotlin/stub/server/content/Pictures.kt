// Stand-in for the picture host: every picture the stand-in's answers name (/img/<kind>/<name>) is a small PNG of
// one solid colour, a colour for each kind of picture (products, categories, coupons, banners ...), made here.
package stub.server.content

import stub.server.Response
import stub.server.StubServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The colour (RGB) and size of each kind's picture: the folder the seed and the catalog put it in. */
private class Kind(val rgb: Int, val width: Int = 32, val height: Int = 32)

private val kinds = mapOf(
    "produkty" to Kind(0x90CAF9),
    "galerie" to Kind(0x9FA8DA),
    "kategorie" to Kind(0xA5D6A7),
    "znacky" to Kind(0xCE93D8, 48, 24),
    "stitky" to Kind(0xFFCC80, 24, 24),
    "kupony" to Kind(0xF48FB1, 64, 32),
    "akce" to Kind(0xFFAB91, 64, 32),
    "letak" to Kind(0xFFF59D, 64, 32),
    "odkazy" to Kind(0xBCAAA4, 64, 32),
    "csr" to Kind(0x80CBC4, 64, 32),
    "partneri" to Kind(0xB0BEC5, 48, 24),
    "splash" to Kind(0xE6EE9C, 32, 64),
    "klub" to Kind(0x81D4FA, 64, 32),
    "ig" to Kind(0xF8BBD0),
    "joga" to Kind(0xC5E1A5, 64, 36),
)

private fun picture(kind: String): ByteArray {
    val k = kinds[kind] ?: Kind(0xBDBDBD)
    val image = BufferedImage(k.width, k.height, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, k.width, k.height, IntArray(k.width * k.height) { k.rgb }, 0, k.width)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

fun StubServer.installPictures() {
    route("GET", "/img/{kind}/{name}") { req ->
        Response(200, contentType = "image/png", bytes = picture(req.params["kind"].orEmpty()))
    }
}
