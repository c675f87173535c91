/*
 * Checks address form fields singly or all at once: each validate function returns a string
 * resource id for its error message, or null when the value passes, and validateAddress runs all
 * seven checks on an Address2 and collects them into AddressErrors. A null value never counts as
 * an error; only a present but blank or malformed one does.
 */
package address

import app.address.AddressErrors
import telsator.StringRes
import user.profile.Address2

/**
 * Address form field validation.
 */
object AddressValidator {
    /**
     * Up to 41 characters, a space, then a house number of at most 10 characters that may begin
     * with digits and a slash and must then have a non-zero digit: "Main Street 12a" and "Main
     * Street 3/14" pass, "Main Street" fails.
     */
    private val houseNumberPattern = Regex("^(.{1,41}) (?=.{1,10}$)([0-9]*/)?[1-9]+[0-9a-zA-Z]*$")
    /**
     * Three digits starting 1 to 9, an optional space, then two digits: "110 00" and "11000" pass,
     * "01000" fails.
     */
    private val zipPattern = Regex("[1-9][0-9]{2} ?[0-9]{2}")
    /**
     * An optional plus sign with 1 to 3 digits, then nine digits in groups of three with optional
     * spaces, the first not zero: "+1 234 567 890" passes.
     */
    private val phonePattern = Regex("^(\\+[0-9]{1,3})? ?[1-9][0-9]{2} ?[0-9]{3} ?[0-9]{3}$")
    /**
     * Requires a local part, an at sign, and either four dotted numbers or a domain with at least
     * one dot.
     */
    private val emailPattern = Regex("[a-zA-Z0-9+._%\\-]{1,256}@(([0-9]{1,3}(\\.[0-9]{1,3}){3})|([a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25})+))")

    fun validateCity(value: String?): Int? {
        return if (value != null && value.isBlank()) {
            StringRes.error_city
        } else {
            null
        }
    }

    fun validateFirstName(value: String?): Int? {
        return if (value != null && value.isBlank()) {
            StringRes.error_first_name
        } else {
            null
        }
    }

    fun validateLastName(value: String?): Int? {
        return if (value != null && value.isBlank()) {
            StringRes.error_last_name
        } else {
            null
        }
    }

    fun validateStreet(value: String?): Int? {
        return if (value != null && (value.isBlank() || !houseNumberPattern.matches(value))) {
            StringRes.error_street
        } else {
            null
        }
    }

    fun validateZip(value: String?): Int? {
        return if (value != null && !isValidZip(value)) {
            StringRes.error_zip
        } else {
            null
        }
    }

    fun isValidZip(value: String): Boolean {
        return value.isNotBlank() && zipPattern.matches(value)
    }

    fun validatePhone(value: String?): Int? {
        return if (value != null && (value.isBlank() || !phonePattern.matches(value))) {
            StringRes.error_phone
        } else {
            null
        }
    }

    fun validateEmail(value: String?): Int? {
        return if (value != null && (value.isBlank() || !emailPattern.matches(value))) {
            StringRes.error_email
        } else {
            null
        }
    }

    fun validateAddress(address: Address2): AddressErrors {
        val firstName = validateFirstName(address.firstName)
        val lastName = validateLastName(address.lastName)
        val street = validateStreet(address.street)
        val city = validateCity(address.city)
        val zip = validateZip(address.zip)
        val email = validateEmail(address.email)
        val phone = validatePhone(address.phone)

        return AddressErrors(
            firstNameError = firstName,
            lastNameError = lastName,
            streetError = street,
            cityError = city,
            zipError = zip,
            emailError = email,
            phoneError = phone
        )
    }
}
