package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.club.accounts

/** The account screen (main graph's account settings): the profile in the form, an empty name refused, membership cancelled with the password. */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val server = startAccountBackend()

    @After
    fun tearDown() = stopAccountBackend(server)

    @Test
    fun profileFormRefusesAnEmptyNameAndRemovalAsksThePassword() {
        AppPreferences.setAccessToken(server.accounts.issue(server.accounts.find("jana.novakova@example.cz")!!)["access_token"] as String)
        await(ClientRepository().getData(true)) { it.isSuccess }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.RossmannApp) }
        val host = NavHostFragment.create(R.xml.navigation_main)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.navigation_main).apply {
            (findNode(R.id.others_root) as NavGraph).setStartDestination(R.id.account_settings); setStartDestination(R.id.others_root)
        }, null)
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun <T : View> view(id: Int) = activity.findViewById<T>(id)!!
        val end = System.currentTimeMillis() + 30_000
        while (view<EditText>(R.id.vName).text.isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(100) }
        assertEquals("Jana", view<EditText>(R.id.vName).text.toString())

        view<EditText>(R.id.vName).setText("")
        view<View>(R.id.vSaveButton).performClick(); idle()
        assertEquals(View.VISIBLE, view<View>(R.id.vNameError).visibility)

        view<View>(R.id.vCancelClubButton).performClick(); idle()
        assertEquals(R.id.remove_client, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.last().requireView()
        dialog.findViewById<View>(R.id.vSendButton)!!.performClick(); idle()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.vPasswordError)!!.visibility)
        dialog.findViewById<EditText>(R.id.vPassword)!!.setText("Heslo123")
        dialog.findViewById<View>(R.id.vSendButton)!!.performClick()
        while (server.accounts.find("jana.novakova@example.cz") != null && System.currentTimeMillis() < end) { idle(); Thread.sleep(100) }
        assertNull(server.accounts.find("jana.novakova@example.cz"))
        while (AppPreferences.isLoggedIn && System.currentTimeMillis() < end) { idle(); Thread.sleep(100) }
        assertTrue(!AppPreferences.isLoggedIn)
    }
}
