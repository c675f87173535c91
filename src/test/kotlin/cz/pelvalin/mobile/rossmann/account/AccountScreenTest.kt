/*
 * Tests the account settings screen inside a bare FragmentActivity holding a NavHostFragment,
 * against an account backend started for each test instance and stopped afterwards. openSettings
 * must run first: it signs a seeded member in, loads the client through ClientRepository, attaches
 * the host, sets the main graph to open on account settings and waits until the name field is
 * filled. The tests then navigate within that graph, read views from the activity or a dialog's
 * root, and check server account records, toasts and started activities.
 */
package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.club.accounts

/**
 * The account screen (main graph's account settings): the profile in the form, an empty name refused, membership cancelled
 * with the password (back to the app's start); the children's club left; a wrong current password; form errors that clear.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val server = startAccountBackend()
    /**
     * Themed before openSettings adds the host fragment, so the screens inflate with this theme.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.RossmannApp) }
    private val host = NavHostFragment()

    @After
    fun tearDown() = stopAccountBackend(server)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idles the main looper and sleeps 100 ms per round for up to 30 seconds, then asserts, so a
     * timeout fails the test.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(100) }
        assertTrue(done())
    }
    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)!!
    private fun <T : View> View.find(id: Int) = findViewById<T>(id)!!

    /** The member signed in, on the account settings with the profile in the form. */
    private fun openSettings(username: String) {
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find(username)!!)["access_token"] as String)
        // Waits until ClientRepository's getData(true) reports success, so the client is loaded
        // before the settings screen opens.
        await(ClientRepository().getData(true)) { it.isSuccess }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Both start destinations are set before setGraph, so the nested graph opens straight on
        // account settings with others_root as the outer start.
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.navigation_main).apply {
            (findNode(R.id.others_root) as NavGraph).setStartDestination(R.id.account_settings); setStartDestination(R.id.others_root)
        }, null)
        waitUntil { activity.findViewById<EditText>(R.id.vName)?.text?.isNotEmpty() == true }
    }

    /** The dialog destination [id] opened from the settings: its view. */
    private fun dialog(id: Int): View { host.navController.navigate(id); idle(); return host.childFragmentManager.fragments.last().requireView() }

    @Test
    fun profileFormRefusesAnEmptyNameAndRemovalAsksThePassword() {
        openSettings("jana.novakova@example.cz")
        assertEquals("Jana", view<EditText>(R.id.vName).text.toString())

        view<EditText>(R.id.vName).setText("")
        view<View>(R.id.vSaveButton).performClick(); idle()
        assertEquals(View.VISIBLE, view<View>(R.id.vNameError).visibility)

        view<View>(R.id.vCancelClubButton).performClick(); idle()
        // The removal dialog refuses an empty password before sending anything; the correct
        // password then deletes the server account, logs out and starts MainActivity.
        assertEquals(R.id.remove_client, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.last().requireView()
        dialog.find<View>(R.id.vSendButton).performClick(); idle()
        assertEquals(View.VISIBLE, dialog.find<View>(R.id.vPasswordError).visibility)
        dialog.find<EditText>(R.id.vPassword).setText("Heslo123")
        dialog.find<View>(R.id.vSendButton).performClick()
        waitUntil { server.accounts.find("jana.novakova@example.cz") == null && !AppPreferences.isLoggedIn }
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheChildrensClubKeepsTheChildren() {
        openSettings("jana.novakova@example.cz")
        view<View>(R.id.vCancelRossmanekButton).performClick(); idle()
        // The confirmation is looked up as the last fragment in the activity's own manager, not
        // among the nav host's children.
        activity.supportFragmentManager.fragments.last().requireView().find<View>(R.id.confirmButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.profile_saved_toast) } // the client kept, as after a save
        // The children's club flag is read from the app's copy of the client, while the two checks
        // below confirm the server dropped the group but kept both children.
        assertFalse(await(ClientRepository().getData(false)) { it.body != null }.body!!.hasRossmanekEnabled)
        val account = server.accounts.find("jana.novakova@example.cz")!!
        assertFalse(account.client.getAsJsonArray("groups").any { it.asString == "ROSSMANEK" })
        assertEquals(2, account.client.getAsJsonArray("babies").size())
    }

    @Test
    fun wrongCurrentPasswordShowsOnTheField() {
        openSettings("petr.svoboda@example.cz")
        val dialog = dialog(R.id.change_password)
        fun send(old: String) {
            dialog.find<EditText>(R.id.vOldPassword).setText(old)
            listOf(R.id.vNewPassword, R.id.vPasswordConfirm).forEach { dialog.find<EditText>(it).setText("Nove#heslo1") }
            dialog.find<View>(R.id.vSendButton).performClick()
        }
        // A wrong current password shows the server's message on that field and leaves the stored
        // password unchanged; resending with the right one changes it.
        send("spatne")
        val error = dialog.find<TextView>(R.id.vOldPasswordError)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Současné heslo není správné.", error.text.toString())
        assertEquals("Tajne456", server.accounts.find("petr.svoboda@example.cz")!!.password)
        send("Tajne456")
        waitUntil { server.accounts.find("petr.svoboda@example.cz")!!.password == "Nove#heslo1" }
    }

    @Test
    fun fieldErrorClearsWhenTheUserTypes() {
        openSettings("petr.svoboda@example.cz")
        val dialog = dialog(R.id.change_email)
        val email = dialog.find<EditText>(R.id.vEmail)
        email.setText("petr@")
        dialog.find<View>(R.id.vSendButton).performClick(); idle()
        val error = dialog.find<TextView>(R.id.vEmailError)
        assertEquals(View.VISIBLE to "Zadejte platný e-mail.", error.visibility to error.text.toString())
        // Appending makes the address valid, and the error hides on typing alone, without another
        // send.
        email.append("example.cz")
        assertEquals(View.GONE, error.visibility)
    }
}
