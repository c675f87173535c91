/*
 * Signs a seeded member in on the account backend and drives AccountSettingsViewModel directly.
 * After refresh succeeds and currentClient is set, a form with a blank first name must be refused,
 * with FirstName.Required as the first form option. A second form, built before that, is then
 * saved with a new surname, two children and the newsletter agreement off. The server's client
 * JSON must then show the surname, the children's names in order and no MARKETING consent.
 */
package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.club.models.Birth
import cz.pelvalin.mobile.rossmann.club.models.Child
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import cz.pelvalin.mobile.rossmann.viewmodels.AccountSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.club.accounts
import java.util.Calendar

/** Account settings: the profile is loaded, a form with an empty name is refused, a new surname, two children and a consent change are saved. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val server = startAccountBackend()
    private val account = server.accounts.find("jana.novakova@example.cz")!!

    @After
    fun tearDown() = stopAccountBackend(server)

    @Test
    fun profileIsSavedWithChildrenAndConsents() {
        AppPreferences.setAccessToken(server.accounts.issue(account)["access_token"] as String)
        val viewModel = AccountSettingsViewModel(ApplicationProvider.getApplicationContext())
        viewModel.refresh()
        assertTrue(await(viewModel.saveResult) { !it.isIdle }.isSuccess)
        // currentClient can still be null when saveResult reports success, so the main looper is
        // idled until it is set, for up to 100 rounds of 50 ms.
        repeat(100) { if (viewModel.currentClient == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val form = UserForm.fromClient(UserForm.Type.UPDATE, viewModel.currentClient)

        // A fresh form carries the blank name, so form, saved below, keeps the loaded first name.
        viewModel.saveProfile(UserForm.fromClient(UserForm.Type.UPDATE, viewModel.currentClient).apply { firstname = " " })
        assertEquals(RegistrationError.FirstName.Required, viewModel.formOptions.value!!.first())

        val year = Calendar.getInstance().get(Calendar.YEAR)
        viewModel.saveProfile(form.apply {
            surname = "Malá"
            // Birth years are counted back from the current year, so the children stay about two
            // and four years old whenever the test runs.
            children = listOf(Child(name = "Ema", gender = GenderEnum.FEMALE, birth = Birth(1, 3, year - 2)), Child(name = "Jan", gender = GenderEnum.MALE, birth = Birth(9, 9, year - 4)))
            agreementNewsletter = false
        })
        assertTrue(await(viewModel.saveResult) { !it.isIdle }.isSuccess)
        assertEquals("Malá", account.client["surname"].asString)
        assertEquals(listOf("Ema", "Jan"), account.client.getAsJsonArray("babies").map { it.asJsonObject["name"].asString })
        assertFalse(account.client.getAsJsonArray("consents").any { it.asJsonObject["type"].asString == "MARKETING" })
    }
}
