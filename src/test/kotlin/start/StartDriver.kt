package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL

/**
 * The start command (README, "Start the program"): starts the app as Android does, with the backend
 * stand-in running, and plays the step file named by -Dsteps, printing the screen after each step.
 * Not part of the plain test run (its name matches none of surefire's test patterns); run it with
 * `mvn -pl app verify -Pstart -Dsteps=examples/start.steps [-Duri=<link>] [-Dlogin=<e-mail>:<password>]`;
 * -Dlogin signs that account in before the start through the app's own login, as a past login would have.
 * The device speaks Czech, as the app's users' phones do (dates and numbers formatted in cs-CZ).
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "cs-rCZ-w360dp-h720dp-xhdpi", shadows = [cz.pelvalin.mobile.rossmann.account.ShadowFirebaseMessaging::class, DragSession::class,
    PlayServicesAvailability::class, MapFragmentStandIn::class, MapStandIn::class, FusedLocationStandIn::class])
class StartDriver {
    companion object {
        private val steps by lazy {
            System.getProperty("steps").orEmpty().takeIf { it.isNotBlank() }
                ?.let { p -> listOf(File(p), File("..", p)).firstOrNull { it.exists() } ?: error("no step file $p") }
                ?.readLines().orEmpty().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        }

        /** The stand-in; with network steps, reached through the device's link ([Link]), which they cut and restore. */
        @JvmStatic @BeforeClass fun backend() {
            val server = startBackend()
            if (steps.any { it.startsWith("network") }) System.setProperty("backend.url", Link.start(URL(server.url)))
        }
    }

    @Test
    fun play() {
        System.getProperty("login").orEmpty().takeIf { it.contains(':') }?.let { seedSession(it.substringBefore(':'), it.substringAfter(':')) }
        val device = Device()
        val failed = mutableListOf<String>()
        (listOf("launch " + System.getProperty("uri").orEmpty()) + steps).forEach { step ->
            println("> $step")
            try { device.run(step) } catch (e: Throwable) { failed += step; println("!! $step: $e") }
            runCatching { device.print() }.onFailure { println("!! print: $it") }
        }
        check(failed.isEmpty()) { "steps that failed: $failed" }
    }
}
