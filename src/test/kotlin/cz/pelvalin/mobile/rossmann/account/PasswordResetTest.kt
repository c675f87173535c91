/*
 * Runs EmailCheckViewModel through three inputs against the account backend. A malformed address
 * is refused on the device through getEmailAvailable. A member's address gives a successful result
 * and exactly one recorded reset request on the server. An unknown address comes back with status
 * 404.
 */
package cz.pelvalin.mobile.rossmann.account

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.account.accountServices
import viewmodels.EmailCheckViewModel

/** Reset the password: an invalid e-mail stays on the device, a member's e-mail is sent, an unknown one is refused. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val server = startAccountBackend()

    @After
    fun tearDown() = stopAccountBackend(server)

    @Test
    fun resetIsRequestedForAMembersEmailOnly() {
        val viewModel = EmailCheckViewModel(ApplicationProvider.getApplicationContext())
        // An incomplete address: the availability flag is read right away without awaiting, so
        // this check answers without a request.
        viewModel.checkEmail("jana.novakova@")
        assertFalse(viewModel.getEmailAvailable().value!!)

        viewModel.checkEmail("petr.svoboda@example.cz")
        assertTrue(await(viewModel.getCheckResult()) { !it.isIdle }.isSuccess)
        // The server's request list holding only this address also shows that the malformed one
        // never reached it.
        assertEquals(listOf("petr.svoboda@example.cz"), server.accountServices.resetRequests)

        viewModel.checkEmail("nikdo@example.cz")
        assertEquals(404, await(viewModel.getCheckResult()) { !it.isIdle }.status)
    }
}
