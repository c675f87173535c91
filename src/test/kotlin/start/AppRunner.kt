package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox

/**
 * Runs a test with the app's process started as Android starts it: the content providers the
 * manifest declares (Firebase's init provider among them) are installed before Application.onCreate,
 * which Robolectric leaves out by default; and every test is a fresh process, so the Koin that the
 * previous test's Application started is stopped first.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getSandbox(method: FrameworkMethod): AndroidSandbox = super.getSandbox(method).also { sandbox ->
        val env = sandbox.testEnvironment
        env.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(env, true)
        val koin = sandbox.robolectricClassLoader.loadClass("org.koin.core.context.GlobalContext")
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
    }
}
