/*
 * Holds an optional Int code for each of seven address fields, where null means that field has no
 * error. Each has* property tests one field for null.
 */
package app.address

data class AddressErrors(
    val firstNameError: Int? = null,
    val lastNameError: Int? = null,
    val streetError: Int? = null,
    val cityError: Int? = null,
    val zipError: Int? = null,
    val emailError: Int? = null,
    val phoneError: Int? = null
) {
    val hasFirstNameError: Boolean
        get() = firstNameError != null

    val hasLastNameError: Boolean
        get() = lastNameError != null

    val hasStreetError: Boolean
        get() = streetError != null

    val hasCityError: Boolean
        get() = cityError != null

    val hasZipError: Boolean
        get() = zipError != null

    val hasPhoneError: Boolean
        get() = phoneError != null

    val hasEmailError: Boolean
        get() = emailError != null

    /**
     * True if any of the seven codes is non-null; AddressState.isValid requires this to be false.
     */
    val hasAnyError: Boolean
        get() = hasFirstNameError || hasLastNameError || hasStreetError || hasCityError || hasZipError || hasEmailError || hasPhoneError
}
