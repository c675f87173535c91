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
 * installed before the manifest's Application runs onCreate, and each test is a fresh process, so
 * the Koin that the previous test's Application started is stopped first.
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
        super.setUpApplicationState(testName, config, manifest)
    }
}
