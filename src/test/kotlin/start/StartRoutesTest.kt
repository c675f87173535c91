package start

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The two ways the app's start goes: nobody signed in (splash, then the intro) and a saved session (main screen and its tabs). */
@RunWith(AppRunner::class)
class StartRoutesTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { startBackend() }
    }

    private val device = Device()

    @Test
    fun freshStartShowsTheSplashThenTheIntro() {
        device.launch()
        assertEquals("MainActivity", device.top!!.javaClass.simpleName)
        assert("Vítejte v klubu" in device.texts())
        device.wait(2.5)
        assertEquals("IntroActivity", device.top!!.javaClass.simpleName)
        assertEquals(listOf("destination_welcome_page"), device.destinations())
    }

    @Test
    fun savedSessionStartsOnTheMainScreenWhereEachTabOpens() {
        seedSession("jana.novakova@example.cz", "Heslo123")
        device.launch()
        device.wait(2.5)
        device.tap("Rozumím")
        repeat(4) { device.tap("Pokračovat") } // the member's discount popups: welcomes, birthdays
        assertEquals("MainActivity", device.top!!.javaClass.simpleName)
        mapOf("Produkty" to "productsOverviewFragment", "Kupony" to "coupons", "Košík" to "cart",
            "Ostatní" to "others", "Hlavní" to "homepage").forEach { (tab, screen) ->
            device.tap(tab)
            assertEquals(tab, screen, device.destinations().last())
        }
    }
}
