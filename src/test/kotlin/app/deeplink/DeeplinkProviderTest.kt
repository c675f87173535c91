/*
 * Checks the deeplink provider built on the Robolectric application context by comparing whole
 * link strings.
 */
package app.deeplink

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkProviderTest {
    private val links = DeeplinkProviderImpl(ApplicationProvider.getApplicationContext())

    @Test
    fun valueFillsItsPlaceholderAndNullDropsTheQuery() {
        // The argument becomes the value of the group query parameter.
        assertEquals("navigation://app.drugstore.example/registrace?group=ROSSMANEK", links.registration("ROSSMANEK").toString())
        // With null the link ends at its path and has no question mark.
        assertEquals("navigation://app.drugstore.example/ostatni/muj-ucet/osobni-udaje", links.personalInformation(null).toString())
    }
}
