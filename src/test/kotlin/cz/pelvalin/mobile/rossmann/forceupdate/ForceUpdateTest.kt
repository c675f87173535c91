/*
 * Checks IsNewerAppVersionRequired against the installed version name, which is set through
 * Robolectric's package manager shadow, and against the forceUpdateVersionAndroid value served
 * from Remote Config defaults. Each default must finish applying before the check runs, so the two
 * helpers wait on background work while pumping the main looper, which keeps main-thread callbacks
 * from stalling. The first pass maps several minimums to their results, then a second pass with a
 * two-digit minor version checks numeric comparison.
 */
package cz.pelvalin.mobile.rossmann.forceupdate

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import cz.pelvalin.flow.rossmann.firebase.config.FirebaseRemoteConfigRepository
import cz.pelvalin.mobile.rossmann.forceupdate.domain.IsNewerAppVersionRequired
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

/**
 * A minimum version in remote config above the installed one requires the update. The values are
 * set as Remote Config defaults, which is what the SDK serves when it cannot fetch (as here, offline).
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs the task on a pool thread while this test thread, which owns Robolectric's main looper,
     * idles that looper every 5 ms until the result is ready.
     */
    private fun <T> onMain(task: () -> T): T {
        val future = CompletableFuture.supplyAsync(task)
        while (!future.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return future.get()
    }

    /**
     * Waits for the task in the same way and returns the same task, so a call chain can end with
     * it.
     */
    private fun <T> Task<T>.done() = apply { while (!isComplete) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) } }

    @Test
    fun minimumVersionAboveTheAppsRequiresTheUpdate() {
        // The Remote Config instance needs a default FirebaseApp; the guard initializes one only
        // if none exists yet, because a second default initialization throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("project").build())
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.5.0"
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val check = IsNewerAppVersionRequired(FirebaseRemoteConfigRepository(remoteConfig), app)

        // Worked results against the installed 3.5.0: 3.6.0 is higher and requires the update,
        // 3.5.0 is equal and does not, and an empty minimum does not.
        val required = listOf("3.6.0", "3.5.0", "").associateWith { minimum ->
            remoteConfig.setDefaultsAsync(mapOf("forceUpdateVersionAndroid" to minimum)).done()
            onMain { runBlocking { check() } }
        }
        assertEquals(mapOf("3.6.0" to true, "3.5.0" to false, "" to false), required)

        // Each part compares as a number: 3.10.0 is newer than 3.9.0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.10.0"
        remoteConfig.setDefaultsAsync(mapOf("forceUpdateVersionAndroid" to "3.9.0")).done()
        // A plain string comparison would put "3.9.0" after "3.10.0" and report true here.
        assertEquals(false, onMain { runBlocking { check() } })
    }
}
