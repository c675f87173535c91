/*
 * Groups a required delivery address with an optional billing address and note.
 */
package user.profile

data class AddressForm(
        val deliveryAddress : Address2,
        val billingAddress : Address2?,
        val note : String?,
        val noteChecked : Boolean?

)
