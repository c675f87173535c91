/*
 * Tests registration in two ways. UserFormViewModel submits a form to the account backend, where
 * the stored client and the refusal of a repeated e-mail are checked. RegistrationValidator is
 * also run on its own, to show that a valid form passes and each broken rule yields its
 * RegistrationError. Birth dates are built relative to the current year, so the age rules give the
 * same outcome whenever the tests run.
 */
package cz.pelvalin.mobile.rossmann.account

import androidx.test.core.app.ApplicationProvider
import app.forms.RegistrationValidator
import cz.pelvalin.mobile.rossmann.club.models.Address
import cz.pelvalin.mobile.rossmann.club.models.Birth
import cz.pelvalin.mobile.rossmann.club.models.Child
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.LoadResult
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.club.accounts
import viewmodels.UserFormViewModel
import java.util.Calendar

/** Registration with two children, the same e-mail again, and the validator's rules. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val server = startAccountBackend()
    /**
     * Read once per test instance; every birth year below is an offset from it, such as year - 2
     * or year + 1.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @After
    fun tearDown() = stopAccountBackend(server)

    /**
     * Returns a filled, valid registration that each test can change: confirmations match, and the
     * required agreements are ticked. The children's-club agreement is ticked exactly when
     * children are passed in.
     */
    private fun form(email: String = "eva.mala@example.cz", children: List<Child> = emptyList()) = UserForm(
        UserForm.Type.REGISTRATION, GenderEnum.FEMALE, "Eva", "Malá", Birth(2, 5, 1990),
        Address(zip = "602 00", city = "Brno", street = "Lidická", houseNumber = "7"), "+420 777 123 456", children,
        email, email, "Tajne#123", "Tajne#123", agreementTaC = true, agreementPersonal = true,
        agreementPersonalRossmanek = children.isNotEmpty(), agreementNewsletter = true,
    )

    private fun child(name: String?, gender: GenderEnum, birth: Birth) = Child(name = name, gender = gender, birth = birth)

    @Test
    fun registersWithTwoChildrenThenRefusesTheSameEmail() {
        val viewModel = UserFormViewModel(ApplicationProvider.getApplicationContext())
        // The two children are born two and four years before the current year.
        viewModel.submitForm(form(children = listOf(child("Ema", GenderEnum.FEMALE, Birth(1, 3, year - 2)), child("Jan", GenderEnum.MALE, Birth(9, 9, year - 4)))))
        // Awaits the first non-pending save result; Finished means the backend accepted the form.
        assertEquals(LoadResult.Finished, await(viewModel.getSaveResult()) { it != LoadResult.Pending })
        val client = server.accounts.find("eva.mala@example.cz")!!.client
        // The server stores the children under "babies" and keeps the order in which they were
        // sent.
        assertEquals(listOf("Ema", "Jan"), client.getAsJsonArray("babies").map { it.asJsonObject["name"].asString })

        // Same default e-mail, now without children: the second submit must fail with status 409.
        viewModel.submitForm(form())
        assertEquals(409, (await(viewModel.getSaveResult()) { it != LoadResult.Pending } as LoadResult.Failure).status)
    }

    @Test
    fun validFormPasses() {
        // A child with no name, UNKNOWN gender and a birth date next year still counts as valid.
        assertTrue(RegistrationValidator().validate(form(children = listOf(child(null, GenderEnum.UNKNOWN, Birth(1, 3, year + 1))))))
    }

    @Test
    fun eachBrokenRuleIsReported() {
        val validator = RegistrationValidator()
        // Child 0 has a blank name, is male and is born next year; child 1 is born nine years ago
        // and so exceeds the children's age limit.
        val broken = form(children = listOf(child(" ", GenderEnum.MALE, Birth(1, 1, year + 1)), child("Ola", GenderEnum.FEMALE, Birth(1, 1, year - 9)))).apply {
            // A parent born ten years ago is rejected as TooYoung, and the 31-character surname
            // exceeds the allowed length.
            firstname = ""; surname = "x".repeat(31); birth = Birth(1, 1, year - 10)
            // This zip and the two-digit phone each yield their Invalid error, and the
            // confirmation e-mail no longer matches.
            address = Address(zip = "01100"); phone = "12"; emailConfirm = "jina@example.cz"
            // "abc" is too short and has no digit, uppercase letter or special character, and its
            // confirmation differs in the last letter.
            password = "abc"; passwordConfirm = "abd"; agreementTaC = false; agreementPersonalRossmanek = false
        }
        assertFalse(validator.validate(broken))
        val errors = validator.errors.value!!
        // Only the first five errors are checked by position, so the personal-field errors must
        // come first and in this order.
        assertEquals(
            listOf(
                RegistrationError.FirstName.Required, RegistrationError.LastName.TooLong, RegistrationError.Birthday.TooYoung,
                RegistrationError.Zip.Invalid, RegistrationError.Phone.Invalid,
            ),
            errors.take(5),
        )
        // Child errors carry the index of the offending child in the list.
        assertEquals(0, (errors.first { it is RegistrationError.Child.Name.Required } as RegistrationError.Child).childIndex)
        assertEquals(0, (errors.first { it is RegistrationError.Child.Birthday.KnownGenderWithFutureBirthday } as RegistrationError.Child).childIndex)
        assertEquals(1, (errors.first { it is RegistrationError.Child.Birthday.TooOld } as RegistrationError.Child).childIndex)
        // The remaining errors are checked only for presence, not for position.
        listOf(
            RegistrationError.Agreements.ClubRules.NotChecked, RegistrationError.EmailConfirmation.Mismatch,
            RegistrationError.Password.Invalid.TooShort, RegistrationError.Password.Invalid.MissingNumber,
            RegistrationError.Password.Invalid.MissingUppercase, RegistrationError.Password.Invalid.MissingSpecialChar,
            RegistrationError.PasswordConfirmation.Mismatch, RegistrationError.Agreements.Terms.NotChecked,
        ).forEach { assertTrue("$it", it in errors) }
        // "abc" does contain lowercase letters, so that rule must stay silent; each password rule
        // is judged on its own.
        assertFalse(RegistrationError.Password.Invalid.MissingLowercase in errors)
    }
}
