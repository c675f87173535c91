package cz.pelvalin.mobile.rossmann.products

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.keyboardStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class SearchTest {
    /** Under two characters nothing is searched; a longer query finds products; the query is kept in the history and cleared. */
    @Test
    fun searchWithHistory() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.activity.keyboardStandIn()
        screen.tapId("input")
        val input = screen.activity.findViewById<EditText>(cz.pelvalin.mobile.rossmann.R.id.inputEditText)!!

        input.setText("s"); screen.idle(3.0)
        // Not searched: the suggestions (top categories while the history is empty) stay.
        val short = screen.texts()
        assertTrue(short.toString(), "Kosmetika" in short)
        assertFalse(short.toString(), short.any { it.startsWith("Isana") })

        input.setText("sprch"); screen.waitFor("Sprchové gely")
        // Categories, then products (the card's name with its price).
        val found = screen.texts()
        assertTrue(found.toString(), "Sprchové gely" in found && found.any { it.startsWith("Isana sprchový gel Mango") })
        assertFalse(found.toString(), found.any { it.startsWith("Nivea Soft") })

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); screen.idle(2.0)
        input.setText(""); screen.waitFor("Poslední hledání")
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Poslední hledání", "sprch")))

        screen.tap("Vymazat")
        assertFalse(screen.texts().toString(), "sprch" in screen.texts())
    }
}
