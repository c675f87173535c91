/*
 * Each test signs the seeded member in with a token stored in @Before and tears the backend down
 * afterwards. UserController's e-mail change must record the new address as contact.newEmail on
 * the server. Its password change must end with status 409 for a wrong current password and
 * succeed with the right one. PasswordViewModel refuses a blank password, deletes the account for
 * the right one and logs out through clearSession. An empty groups array on the server client must
 * give an empty groups set from ClientRepository.
 */
package cz.pelvalin.mobile.rossmann.account

import androidx.test.core.app.ApplicationProvider
import app.storage.AppPreferences
import com.google.gson.JsonArray
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.club.accounts
import viewmodels.PasswordViewModel

/** The signed-in member changes e-mail and password, removes the account after giving the password, and is logged out; a member in no group is kept in the app's database in none. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = startAccountBackend()
    private val account = server.accounts.find("jana.novakova@example.cz")!!

    @Before
    fun signIn() {
        AppPreferences.setAccessToken(server.accounts.issue(account)["access_token"] as String)
    }

    @After
    fun tearDown() = stopAccountBackend(server)

    @Test
    fun emailAndPasswordChange() {
        val controller = UserController()
        controller.changeEmail("jana.nova@example.cz")
        assertTrue(await(controller.emailChangeState) { !it.isIdle }.isSuccess)
        assertEquals("jana.nova@example.cz", account.client.getAsJsonObject("contact")["newEmail"].asString)

        controller.changePassword("spatne", "Nove#heslo1")
        assertEquals(409, await(controller.passwordChangeState) { !it.isIdle }.status)
        controller.changePassword("Heslo123", "Nove#heslo1")
        assertTrue(await(controller.passwordChangeState) { !it.isIdle }.isSuccess)
        assertEquals("Nove#heslo1", account.password)
    }

    @Test
    fun removalAsksThePasswordThenLogsOut() {
        val viewModel = PasswordViewModel(ApplicationProvider.getApplicationContext())
        viewModel.changePassword(" ")
        assertEquals(listOf(RequiredFieldError.Value.Required), viewModel.getPasswordErrors().value)

        viewModel.changePassword("Heslo123")
        assertTrue(await(viewModel.getDeleteResult()) { !it.isIdle }.isSuccess)
        assertNull(server.accounts.find("jana.novakova@example.cz"))

        viewModel.clearSession()
        assertTrue(await(viewModel.getResetResult()) { !it.isIdle }.isSuccess)
        assertFalse(AppPreferences.isLoggedIn)
    }

    @Test
    fun memberInNoGroupIsStoredInNone() {
        // The server's groups are replaced before the fetch, so the member the repository returns
        // must carry an empty set rather than the earlier groups.
        account.client.add("groups", JsonArray())
        assertEquals(emptySet<String>(), await(ClientRepository().getData(true)) { it.isSuccess }.body!!.groups)
    }
}
