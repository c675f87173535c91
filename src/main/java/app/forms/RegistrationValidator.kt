/*
 * Checks a UserForm field by field in a fixed order (names, parent birth date, address, phone,
 * children, then either the registration-only email, password and agreement rules or an optional
 * password change) and collects every failure instead of stopping at the first. validate builds a
 * fresh list on each call, publishes it through errors and returns whether it is empty, so
 * observers and the caller see the same outcome. In the companion, passwordRegex decides pass or
 * fail, and the single-class regexes then explain a failure. Dates are compared with the current
 * day in the device's default time zone.
 */
package app.forms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.removeDiacritics
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/**
 * Validates a UserForm and publishes each failed rule as one RegistrationError in errors. Child errors
 * carry the child's index, and an empty list means the form is valid.
 */
class RegistrationValidator : ViewModel() {

    companion object {
        /**
         * Used both as the quantifier in passwordRegex and in the TooShort check, so changing it
         * moves both together.
         */
        const val MIN_PASSWORD_LENGTH = 8

        /**
         * Three digits with no leading zero, an optional space and two digits: "11000" and "110
         * 00" match, "011 00" does not, because matches() requires the whole string to fit.
         */
        private val ZIP_REGEX = Regex("[1-9][0-9]{2} ?[0-9]{2}")
        /** Checks that email is in format: `characters"@"x.y` where y has at least 2 characters,
         * or `characters"@"` followed by an IP address. */
        val emailRegex = Regex("[a-zA-Z0-9+._%\\-]{1,256}@(([0-9]{1,3}(\\.[0-9]{1,3}){3})|([a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+))")
        /**
         * Passes only when the lookaheads find a lowercase letter, an uppercase letter, a digit
         * and a special character and the string has at least MIN_PASSWORD_LENGTH characters:
         * "Abcdef1!" (8 characters) passes, and "Abcdefg1" fails because it has no special
         * character.
         */
        val passwordRegex =
            Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9])(?=.*[*!@#\$%^&(){}\\[\\]:;<>,.?/~_+\\-=|\\\\]).{$MIN_PASSWORD_LENGTH,}\$")

        /**
         * An optional leading plus, then at least nine characters drawn from digits, spaces, dots,
         * dashes, slashes and parentheses: "123 456 78" passes, and "12345678" fails.
         */
        private val phoneRegex = Regex("^[+]?[()/0-9. -]{9,}\$")

        /**
         * These regexes are used with contains, so one occurrence anywhere is enough, and they run
         * only to explain why passwordRegex failed.
         */
        val digitRegex = Regex("\\d")
        val lowercaseRegex = Regex("[a-z]")
        val uppercaseRegex = Regex("[A-Z]")
        /**
         * Must list the same characters as the special-character lookahead in passwordRegex, or a
         * password could fail passwordRegex without any Missing detail being reported.
         */
        val specialCharRegex =
            Regex("[*!@#\$%^&(){}\\[\\]:;<>,.?/~_+\\-=|\\\\]")
    }

    /**
     * Starts as an empty list, so observers see no errors before the first validate call, and each
     * call replaces the whole list rather than appending to it.
     */
    val errors: MutableLiveData<List<RegistrationError>> =
        MutableLiveData<List<RegistrationError>>().also { it.value = ArrayList() }

    /**
     * Returns true only when no rule failed. Because it calls setValue, it must run on the main
     * thread. It reads the clock on each call, so the same form can pass one day and fail the next
     * near the age limits.
     */
    fun validate(formData: UserForm): Boolean {
        val errorList = ArrayList<RegistrationError>()

        // first name
        val firstname = formData.firstname
        if(firstname.isNullOrBlank()) errorList.add(RegistrationError.FirstName.Required)
        else if(firstname.length > 30)
            errorList.add(RegistrationError.FirstName.TooLong)
        // last name
        val surname = formData.surname
        if(surname.isNullOrBlank()) errorList.add(RegistrationError.LastName.Required)
        else if(surname.length > 30)
            errorList.add(RegistrationError.LastName.TooLong)
        // birth
        val birth = formData.birth
        if(birth != null) {
            // A zero in any part counts as an unfilled date. A null birth is skipped entirely, so
            // the parent birth date is optional.
            if(birth.day == 0 || birth.month == 0 || birth.year == 0) {
                errorList.add(RegistrationError.Birthday.Required)
            } else {
                // Impossible non-zero values, such as month 13 or day 31 in a 30-day month, make
                // the LocalDate constructor throw IllegalArgumentException, so they become null
                // and are also reported as Required.
                val birthDate = try {
                    LocalDate(birth.year, birth.month, birth.day)
                } catch (e: IllegalArgumentException) {
                    null
                }
                // a birth date later than this limit is rejected
                val latestBirthDate = Clock.System.now().minus(16, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date
                // With the limit at today minus 16 years, someone who turns 16 today passes and
                // someone who turns 16 tomorrow gets TooYoung.
                if(birthDate == null)
                    errorList.add(RegistrationError.Birthday.Required)
                else if(birthDate > latestBirthDate)
                    errorList.add(RegistrationError.Birthday.TooYoung)
            }
        }
        // address
        val address = formData.address
        // Address fields are optional: only non-null values are length-checked, and an empty zip
        // skips the pattern.
        if(address?.street != null && address.street!!.length > 40)
            errorList.add(RegistrationError.Street.TooLong)
        if(address?.houseNumber != null && address.houseNumber!!.length > 10)
            errorList.add(RegistrationError.HouseNumber.TooLong)
        if(address?.city != null && address.city!!.length > 30)
            errorList.add(RegistrationError.City.TooLong)
        if(address?.zip != null && address.zip!!.isNotEmpty() && !ZIP_REGEX.matches(address.zip!!))
            errorList.add(RegistrationError.Zip.Invalid)
        // phone
        val phone = formData.phone
        // Phone is required. Values of 18 characters or fewer are matched against phoneRegex,
        // while longer values get only Phone.TooLong and the pattern is never tried.
        if(phone.isNullOrEmpty()) errorList.add(RegistrationError.Phone.Required)
        else if(phone.length <= 18 && !phoneRegex.matches(phone))
            errorList.add(RegistrationError.Phone.Invalid)
        else if(phone.length > 18)
            errorList.add(RegistrationError.Phone.TooLong)
        // children
        val children = formData.children
        // Each child error carries the index i from the children list, so it can be tied to the
        // matching entry.
        children?.forEachIndexed { i, child ->
            // name
            if(child.gender != GenderEnum.UNKNOWN && child.name.isNullOrBlank()) {
                errorList.add(RegistrationError.Child.Name.Required(i))
            } else if(child.name?.length ?: 0 > 30)
                errorList.add(RegistrationError.Child.Name.TooLong(i))
            // birthdate
            if(child.birth != null) {
                if(child.birth.day == 0 || child.birth.month == 0 || child.birth.year == 0) {
                    errorList.add(RegistrationError.Child.Birthday.Required(i))
                } else {
                    val birthDate = try {
                        LocalDate(child.birth.year, child.birth.month, child.birth.day)
                    } catch (e: IllegalArgumentException) {
                        // An impossible date is reported as Required, and return@forEachIndexed
                        // skips only this child's remaining date checks before the loop continues
                        // with the next child.
                        errorList.add(RegistrationError.Child.Birthday.Required(i))
                        return@forEachIndexed
                    }
                    // For UNKNOWN gender only a date before today is an error, so today or a
                    // future date passes. For any other gender the date must not be in the future
                    // and must not be earlier than 73 months ago (six years and one month).
                    if(child.gender == GenderEnum.UNKNOWN &&
                        birthDate < Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
                        errorList.add(RegistrationError.Child.Birthday.UnknownGenderWithPastBirthday(i))
                    else if(child.gender != GenderEnum.UNKNOWN) {
                        if(birthDate > Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
                            errorList.add(RegistrationError.Child.Birthday.KnownGenderWithFutureBirthday(i))
                        // a birth date earlier than this limit is rejected
                        val earliestBirthDate =
                            Clock.System.now().minus(73, DateTimeUnit.MONTH, TimeZone.currentSystemDefault())
                                .toLocalDateTime(TimeZone.currentSystemDefault()).date
                        // A child born 74 months ago gets TooOld, and one born 72 months ago
                        // passes. A date cannot be both in the future and before this limit, so at
                        // most one of these two errors appears.
                        if(birthDate < earliestBirthDate)
                            errorList.add(RegistrationError.Child.Birthday.TooOld(i))
                    }
                }
            }
        }
        // children's personal data agreement
        val agreementPersonalRossmanek = formData.agreementPersonalRossmanek
        // Added only when the flag is false and at least one child is present, so with no children
        // the flag is ignored.
        if(agreementPersonalRossmanek == false && !formData.children.isNullOrEmpty())
            errorList.add(RegistrationError.Agreements.ClubRules.NotChecked)
        // registration
        if(formData.type == UserForm.Type.REGISTRATION) {
            // email
            val email = formData.email
            // Length is checked before the pattern, so a 300-character value gets only TooLong and
            // never Invalid.
            if(email.isNullOrBlank()) errorList.add(RegistrationError.Email.Required)
            else if(email.length > 255)
                errorList.add(RegistrationError.Email.TooLong)
            else if(!emailRegex.matches(email))
                errorList.add(RegistrationError.Email.Invalid)
            // Compares the raw strings, so a confirmation that differs only in case or spacing is
            // still a Mismatch, while two nulls compare equal.
            if(formData.emailConfirm != formData.email)
                errorList.add(RegistrationError.EmailConfirmation.Mismatch)
            // password
            val password = formData.password?.removeDiacritics()
            if(password.isNullOrBlank()) errorList.add(RegistrationError.Password.Required)
            else if(!passwordRegex.matches(password)) {
                // TooWeak is always added first, followed by one detail per missing requirement:
                // "abc" yields TooWeak, TooShort, MissingNumber, MissingUppercase and
                // MissingSpecialChar.
                errorList.add(RegistrationError.Password.Invalid.TooWeak)
                if(password.length < MIN_PASSWORD_LENGTH)
                    errorList.add(RegistrationError.Password.Invalid.TooShort)
                if(!password.contains(digitRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingNumber)
                if(!password.contains(uppercaseRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingUppercase)
                if(!password.contains(lowercaseRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingLowercase)
                if(!password.contains(specialCharRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingSpecialChar)
            }
            if(formData.passwordConfirm != formData.password)
                errorList.add(RegistrationError.PasswordConfirmation.Mismatch)
            // terms and conditions
            if(formData.agreementTaC == false)
                errorList.add(RegistrationError.Agreements.Terms.NotChecked)
            if(formData.agreementPersonal == false)
                errorList.add(RegistrationError.Agreements.PersonalData.NotChecked)
        }
        // other form types
        else {
            // Outside registration the password is optional: when both fields are null or empty,
            // validation ends here and publishes only the errors found so far. If either field is
            // filled, the same password rules as in registration apply.
            if(formData.password.isNullOrEmpty() && formData.passwordConfirm.isNullOrEmpty()) {
                errors.setValue(errorList)
                return errors.value?.isEmpty() == true
            }
            val password = formData.password?.removeDiacritics()
            if(password.isNullOrBlank()) errorList.add(RegistrationError.Password.Required)
            else if(!passwordRegex.matches(password)) {
                errorList.add(RegistrationError.Password.Invalid.TooWeak)
                if(password.length < MIN_PASSWORD_LENGTH)
                    errorList.add(RegistrationError.Password.Invalid.TooShort)
                if(!password.contains(digitRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingNumber)
                if(!password.contains(uppercaseRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingUppercase)
                if(!password.contains(lowercaseRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingLowercase)
                if(!password.contains(specialCharRegex))
                    errorList.add(RegistrationError.Password.Invalid.MissingSpecialChar)
            }
            // Compares the raw fields, so a confirmation entered while the password is empty gives
            // a Mismatch in addition to Required.
            if(formData.passwordConfirm != formData.password)
                errorList.add(RegistrationError.PasswordConfirmation.Mismatch)
        }
        // The return value is read back from errors, which on the main thread is the list just
        // set.
        errors.setValue(errorList)
        return errors.value?.isEmpty() == true
    }
}
