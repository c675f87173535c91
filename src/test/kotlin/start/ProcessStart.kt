package start

import org.koin.core.context.stopKoin
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import javax.inject.Inject
import javax.inject.Named

/**
 * Every test's app starts as Android starts the process (Robolectric finds this through
 * META-INF/services): the manifest's content providers (Firebase's init provider among them) are
 * installed before the manifest's Application runs onCreate, a thread's uncaught exception goes to
 * the process's default handler (which the crash reporter passes it on to, as on a device, instead
 * of ending the JVM), Retrofit answers on the main thread as it does on Android (it reads the VM's
 * name once, when its platform class loads), and each test is a fresh process, so the Koin that the previous test's
 * Application started is stopped first.
 */
class ProcessStartSpec : AndroidSandbox.TestEnvironmentSpec(ProcessStart::class.java)

class ProcessStart @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init { setInstallContentProviders(true) }

    override fun setUpApplicationState(testName: String, config: ConfigurationStrategy.Configuration, manifest: AndroidManifest) {
        stopKoin()
        System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        super.setUpApplicationState(testName, config, manifest)
    }

    /** Called once the main looper stands and before the Application is created. */
    override fun pickInstrumentation(): android.app.Instrumentation {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        return super.pickInstrumentation()
    }
}
