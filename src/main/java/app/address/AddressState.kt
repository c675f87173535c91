package app.address

import user.profile.Address2

/**
 * Since isValid is stored, copy() recomputes it by building a new instance.
 */
data class AddressState(
    val address: Address2,
    val errors: AddressErrors,
    val zipCodeValidationProgress: Boolean
) {
    val isAddressNotEmpty: Boolean
        get() = !address.isBlank()

    // Evaluated once when the state is created
    val isValid: Boolean = address.isComplete() && !errors.hasAnyError
}
