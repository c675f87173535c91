/*
 * Checks the message a generated binding throws when its root lacks the required views.
 */
package binding

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingMissingViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun bindNamesTheFirstMissingView() {
        // An empty FrameLayout has no children, so the first lookup fails at once and firstButton,
        // the first id bind checks, is the one named.
        val error = assertThrows(NullPointerException::class.java) { ThreeButtonsBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: cz.pelvalin.mobile.rossmann:id/firstButton", error.message)
    }

}
