/*
 * Pairs delivery and billing address states with note and checkbox flags; billing validity counts
 * toward isValid only when billingChecked is true.
 */
package app.address

data class AddressFormState(
    val delivery: AddressState,
    val billing: AddressState,
    val note: String?,
    val noteChecked: Boolean,
    val billingChecked: Boolean
) {

    val isValid: Boolean
        get() = delivery.isValid && (!billingChecked || billing.isValid)

    val isDeliveryValid: Boolean
        get() = delivery.isAddressNotEmpty

    val isBillingValid: Boolean
        get() = billing.isAddressNotEmpty
}
