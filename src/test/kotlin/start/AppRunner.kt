package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs a test with the app's process started as Android starts it: the content providers the
 * manifest declares (Firebase's init provider among them) are installed before Application.onCreate,
 * which Robolectric leaves out by default; services the app binds are created for real; every test
 * is a fresh process, so the Koin that the previous test's Application started is stopped first.
 * These tests get a sandbox of their own whose coroutine delays keep time on the device clock (as
 * Handler does), so the splash's 2 s pass when the device's time does.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotInstrumentPackage("start").build()

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox = super.getSandbox(method).also { sandbox ->
        System.setProperty("kotlinx.coroutines.main.delay", "true")
        val env = sandbox.testEnvironment
        env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, true)
        val koin = sandbox.robolectricClassLoader.loadClass("org.koin.core.context.GlobalContext")
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        super.finallyAfterTest(method)
        System.clearProperty("kotlinx.coroutines.main.delay")
    }
}
