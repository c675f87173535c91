package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs a test of the app's start (the process itself starts as ProcessStart says): services the app
 * binds are created for real, and these tests get a sandbox of their own whose coroutine delays keep time on the device clock (as
 * Handler does), so the splash's 2 s pass when the device's time does.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotInstrumentPackage("start").build()

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox = super.getSandbox(method).also {
        System.setProperty("kotlinx.coroutines.main.delay", "true")
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        System.clearProperty("kotlinx.coroutines.main.delay")
    }
}
