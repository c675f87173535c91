/*
 * Starts the stub server, points backend.url at it and stores an access token for a seeded member.
 * It then fetches the ordered bundles through the BundleApi that Koin provides and maps them to
 * homepage items to get the first item's image URL. That URL is loaded through the app's image
 * loader at original size. The test polls the request's job while idling the main looper, so
 * callbacks posted there can run. The resulting drawable is turned into a bitmap whose width and
 * height must be 64 by 32.
 */
package cz.pelvalin.flow.rossmann.homepage

import android.app.Application
import androidx.core.graphics.drawable.toBitmap
import androidx.test.core.app.ApplicationProvider
import app.homepage.mapHomepage
import app.network.api.BundleApi
import app.storage.AppPreferences
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import imageloading.ImageLoaderHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.server.StubServer
import stub.server.club.accounts
import stub.server.installAll

/** The home carousel's first picture, named in the banner bundle, loads through the app's image loader as a bitmap. */
@RunWith(RobolectricTestRunner::class)
class CarouselPictureTest {
    @Test
    fun carouselPictureLoadsAsABitmap() {
        val server = StubServer().installAll().start().also { System.setProperty("backend.url", it.url) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find("jana.novakova@example.cz")!!)["access_token"] as String)
        val banners = runBlocking { GlobalContext.get().get<BundleApi>().getOrderedBundles() }.body()!!
        val url = banners.mapHomepage().first().imageUrl
        // enqueued as the screens load, the main looper run while it loads
        val load = ImageLoaderHolder.getImageLoader(app).enqueue(ImageRequest.Builder(app).data(url).size(Size.ORIGINAL).build()).job
        val end = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds; if the job has not completed by then, the await below still
        // blocks until it does.
        while (!load.isCompleted && System.currentTimeMillis() < end) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        // A failed load yields an ErrorResult rather than a SuccessResult, so the cast on the next
        // line throws and fails the test.
        val result = runBlocking { load.await() }
        val bitmap = (result as SuccessResult).drawable.toBitmap()
        assertEquals(listOf(64, 32), listOf(bitmap.width, bitmap.height))
        server.stop()
    }
}
