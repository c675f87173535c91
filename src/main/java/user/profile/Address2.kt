/*
 * Holds one contact address with an optional id and nullable text fields, with checks for whether
 * it is empty or fully filled in.
 */
package user.profile

data class Address2(
    val id: String? = null,
    val firstName: String?,
    val lastName: String?,
    val street: String?,
    val city: String?,
    val zip: String?,
    val phone: String?,
    val email: String?
) {

    /**
     * String templates print a null field as the text "null", so a null street with city "X" gives
     * "null, X".
     */
    fun formatStreetCity(): String = "$street, $city"
    fun formatAddressBlock(): String = "$street\n$city $zip"

    // True when every field except the id is null or blank.
    fun isBlank(): Boolean {
        // A field holding only whitespace counts as unset, so an address that has an id but no
        // content still reports blank.
        return firstName.isNullOrBlank() &&
                lastName.isNullOrBlank() &&
                street.isNullOrBlank() &&
                city.isNullOrBlank() &&
                zip.isNullOrBlank() &&
                phone.isNullOrBlank() &&
                email.isNullOrBlank()
    }

    // True when every field except the id is filled in.
    fun isComplete(): Boolean {
        // This is not the negation of isBlank: a partly filled address returns false from both
        // checks.
        return !firstName.isNullOrBlank() &&
                !lastName.isNullOrBlank() &&
                !street.isNullOrBlank() &&
                !city.isNullOrBlank() &&
                !zip.isNullOrBlank() &&
                !phone.isNullOrBlank() &&
                !email.isNullOrBlank()
    }

    /**
     * Keeps the generated field order but prints the name Address instead of Address2.
     */
    override fun toString(): String =
        "Address(id=$id, firstName=$firstName, lastName=$lastName, street=$street, city=$city, zip=$zip, phone=$phone, email=$email)"
}
