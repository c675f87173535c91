/*
 * Keeps a home-delivery address form (delivery and billing addresses, a note and two flags) as one
 * immutable state in a state flow, and sends it as the chosen home delivery. Init reads the stored
 * delivery preferences once, validates both addresses locally and remotely, and publishes Success.
 * Each setter copies the resolved state, revalidates only the changed field and publishes a new
 * Success. Zip setters also start a remote check whose result is applied only if the zip is still
 * the same. selectHomeDelivery sets the state to Empty while sending and then restores it as
 * Success or Failure.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation

import address.AddressValidator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressErrors
import app.address.AddressFormState
import app.address.AddressState
import app.checkout.UserExistenceCheck
import app.util.AsyncResult
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.domain.usecase.SelectHomeForDelivery
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserDeliveryPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R
import user.profile.Address2 as Address
import user.profile.AddressForm

/**
 * deliveryServiceId is passed unchanged to every selectHomeForDelivery call.
 * validateZipCodeUseCase is used only through isZipCodeValid.
 */
class AddressInputViewModel(
    private val deliveryServiceId: String,
    private val validateZipCodeUseCase: UserExistenceCheck,
    private val selectHomeForDelivery: SelectHomeForDelivery,
    private val observeDeliveryPreferences: ObserveUserDeliveryPreferences
) : ViewModel() {

    /**
     * Starts as Empty, so every setter throws until init has published the loaded or empty form.
     */
    val mutableFormState: MutableStateFlow<ViewState<AddressFormState>> =
        MutableStateFlow(ViewState.Empty)

    /**
     * The same flow object under its read-only type, so readers see every value written to
     * mutableFormState.
     */
    val formState: StateFlow<ViewState<AddressFormState>> = mutableFormState

    init {
        viewModelScope.launch {
            // Null when no home delivery option with an address is stored, which gives an empty
            // form. A stored form arrives with its remote zip results already applied, because
            // toAddressFormState validates both addresses.
            val address = getUserPreferencesHomeDeliveryAddress()
            mutableFormState.value = ViewState.Success(
                if (address == null) createEmptyFormState() else toAddressFormState(address) ?: createEmptyFormState()
            )
        }
    }

    fun setCity(city: String) {
        val state = formState.value.getResolved()
        // Only cityError is recomputed. Errors of the other fields and the zip progress flag stay
        // as they were, because withDeliveryAddress copies the existing delivery state.
        val address = state.delivery.address.copy(city = city)
        val errors = state.delivery.errors.copy(cityError = AddressValidator.validateCity(city))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setEmail(email: String) {
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(email = email)
        val errors = state.delivery.errors.copy(emailError = AddressValidator.validateEmail(email))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setFirstName(name: String) {
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(firstName = name)
        val errors = state.delivery.errors.copy(firstNameError = AddressValidator.validateFirstName(name))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setPhone(phone: String) {
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(phone = phone)
        val errors = state.delivery.errors.copy(phoneError = AddressValidator.validatePhone(phone))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setStreet(street: String) {
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(street = street)
        val errors = state.delivery.errors.copy(streetError = AddressValidator.validateStreet(street))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setZip(zip: String) {
        // Computed before the state is read, and used below both as the stored error and as the
        // switch for the remote check.
        val zipError = AddressValidator.validateZip(zip)
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(zip = zip)
        val errors = state.delivery.errors.copy(zipError = zipError)
        mutableFormState.value = ViewState.Success(
            state.copy(delivery = AddressState(address, errors, zipError == null))
        )
        // Locally valid zip is additionally checked remotely
        if (zipError == null) {
            viewModelScope.launch {
                // Revalidates the whole address locally first. The zip passed locally here, so
                // this reaches isZipCodeValid unless isValidZip rejects it.
                val errors = getErrorsWithRemoteValidations(address)
                withContext(Dispatchers.Main) {
                    // Only the delivery part is replaced, with its fields as they are now: every
                    // field is revalidated, not only the zip, so the remote result also replaces
                    // all other delivery errors. Billing, note and flags are read fresh here, so
                    // changes made during the check are kept. A result for a zip changed since, or
                    // for a form being sent, is dropped.
                    val currentState = (formState.value as? ViewState.Success<AddressFormState>)?.value ?: return@withContext
                    val current = currentState.delivery.address
                    // For example, typing "11000" and then "11001" before the first check returns:
                    // the first result compares "11001" with "11000" and is dropped, so the flag
                    // stays true until the second result arrives.
                    if (current.zip == zip) {
                        // Here the other fields' errors come from the current address, while only
                        // zipError comes from the remote result computed for the captured one.
                        val deliveryState = AddressState(current, AddressValidator.validateAddress(current).copy(zipError = errors.zipError), zipCodeValidationProgress = false)
                        mutableFormState.value = ViewState.Success(currentState.copy(delivery = deliveryState))
                    }
                }
            }
        }
    }

    fun setLastName(lastName: String) {
        val state = formState.value.getResolved()
        val address = state.delivery.address.copy(lastName = lastName)
        val errors = state.delivery.errors.copy(lastNameError = AddressValidator.validateLastName(lastName))
        mutableFormState.value = ViewState.Success(state.withDeliveryAddress(address, errors))
    }

    fun setBillingCity(city: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(city = city)
        val errors = state.billing.errors.copy(cityError = AddressValidator.validateCity(city))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingEmail(email: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(email = email)
        val errors = state.billing.errors.copy(emailError = AddressValidator.validateEmail(email))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingLastName(lastName: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(lastName = lastName)
        val errors = state.billing.errors.copy(lastNameError = AddressValidator.validateLastName(lastName))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingFirstName(name: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(firstName = name)
        val errors = state.billing.errors.copy(firstNameError = AddressValidator.validateFirstName(name))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingPhone(phone: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(phone = phone)
        val errors = state.billing.errors.copy(phoneError = AddressValidator.validatePhone(phone))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingStreet(street: String) {
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(street = street)
        val errors = state.billing.errors.copy(streetError = AddressValidator.validateStreet(street))
        mutableFormState.value = ViewState.Success(state.withBillingAddress(address, errors))
    }

    fun setBillingZip(zip: String) {
        val zipError = AddressValidator.validateZip(zip)
        val state = formState.value.getResolved()
        val address = state.billing.address.copy(zip = zip)
        // Billing counterpart of setZip: the same local check, progress flag and remote check,
        // applied to the billing half only.
        val errors = state.billing.errors.copy(zipError = zipError)
        mutableFormState.value = ViewState.Success(
            state.copy(billing = AddressState(address, errors, zipError == null))
        )
        // Locally valid zip is additionally checked remotely
        if (zipError == null) {
            viewModelScope.launch {
                val errors = getErrorsWithRemoteValidations(address)
                withContext(Dispatchers.Main) {
                    // As in setZip, a result arriving while the state is Empty or Failure is
                    // dropped, and the billing progress flag is not reset by it.
                    val currentState = (formState.value as? ViewState.Success<AddressFormState>)?.value ?: return@withContext
                    val current = currentState.billing.address
                    if (current.zip == zip) {
                        // Other billing errors are recomputed from the current billing address.
                        // Delivery, note and flags come from the state read just above.
                        val billingState = AddressState(current, AddressValidator.validateAddress(current).copy(zipError = errors.zipError), zipCodeValidationProgress = false)
                        mutableFormState.value = ViewState.Success(currentState.copy(billing = billingState))
                    }
                }
            }
        }
    }

    fun setErrorMessage(message: String) {
        val state = formState.value.getResolved()
        // Stores the message in the note field only. noteChecked is left as it is.
        mutableFormState.value = ViewState.Success(state.copy(note = message))
    }

    fun setCanSubmit(canSubmit: Boolean) {
        val state = formState.value.getResolved()
        // Writes noteChecked. It is sent unchanged as the last AddressForm argument.
        mutableFormState.value = ViewState.Success(state.copy(noteChecked = canSubmit))
    }

    fun setBillingAddressUsesDeliveryAddress(value: Boolean) {
        val state = formState.value.getResolved()
        // Only the flag changes. Billing fields and errors are kept when it is false, and
        // toAddressForDelivery then sends no billing address.
        mutableFormState.value = ViewState.Success(state.copy(billingChecked = value))
    }

    /**
     * Cold flow: nothing is submitted until it is collected, and each collection submits again.
     * The form is set to Empty for the duration, so setters throw instead of editing a state that
     * is being sent. Sending again after a failure sends the form that Failure keeps.
     */
    fun selectHomeDelivery(): Flow<Boolean> = flow {
        // Failure is accepted too, so a form kept after a failed send can be sent again.
        val state = (formState.value as? ViewState.Success<AddressFormState>)?.value
            ?: (formState.value as? ViewState.Failure<AddressFormState>)?.value
        // Set before the remote call, so every setter and every zip result in flight is refused
        // until the state is restored.
        mutableFormState.value = ViewState.Empty
        if (state == null) {
            // With no form at all, Failure carries no value, so getResolved keeps throwing
            // afterwards as well.
            mutableFormState.value = ViewState.Failure(null, null)
            emit(false)
            return@flow
        }
        val forDelivery = state.toAddressForDelivery()
        // Any result other than AsyncResult.Success counts as a failed send.
        val success = selectHomeForDelivery(deliveryServiceId, forDelivery) is AsyncResult.Success
        // The state captured before the call is put back: on failure inside Failure, so the form
        // keeps what was typed and can be edited and sent again.
        mutableFormState.value = if (success) ViewState.Success(state) else ViewState.Failure(null, state)
        emit(success)
    }

    /**
     * SKIPPED means no remote call is made: the zip is null, blank or fails local validation. Only
     * an explicit true from isZipCodeValid counts as VALID. False or a failed call gives INVALID.
     */
    private suspend fun validateZip(zip: String?): ValidationState {
        // A skipped check adds no error in getErrorsWithRemoteValidations, so a blank zip gets
        // only whatever local error validateAddress gives it.
        if (zip.isNullOrBlank() || !AddressValidator.isValidZip(zip)) {
            return ValidationState.SKIPPED
        }
        // The result value is compared with true, so a null value counts as INVALID just like
        // false.
        return if (validateZipCodeUseCase.isZipCodeValid(zip).value == true) {
            ValidationState.VALID
        } else {
            ValidationState.INVALID
        }
    }

    /**
     * A stored form without a billing address still yields a billing state, built from an all-null
     * address.
     */
    private fun AddressForm.getAddressOrEmpty(): Address = billingAddress ?: createEmptyAddress()

    /**
     * All eight address fields are null, given by position.
     */
    private fun createEmptyAddress(): Address = Address(null, null, null, null, null, null, null, null)

    /**
     * In order: empty delivery, empty billing, no note, noteChecked false, billingChecked false.
     * Both progress flags are false.
     */
    private fun createEmptyFormState(): AddressFormState = AddressFormState(
        AddressState(createEmptyAddress(), AddressErrors(), false),
        AddressState(createEmptyAddress(), AddressErrors(), false),
        null,
        false,
        false
    )

    private suspend fun toAddressState(address: Address, zipCodeValidationProgress: Boolean): AddressState {
        // The remote check runs before the state is built, so the returned state already holds its
        // outcome.
        val errors = getErrorsWithRemoteValidations(address)
        return AddressState(address, errors, zipCodeValidationProgress)
    }

    private suspend fun getErrorsWithRemoteValidations(address: Address): AddressErrors {
        val errors = AddressValidator.validateAddress(address)
        // A local zip error makes the remote call pointless, so the local errors are returned as
        // they are.
        if (errors.hasZipError) {
            return errors
        }
        val zipCodeValidation = validateZip(address.zip)
        return if (zipCodeValidation == ValidationState.INVALID) {
            // For example, a zip that passes locally but gets false from the remote check keeps
            // every other error and gets address_error_zip_invalid as its zip error.
            errors.copy(zipError = R.string.address_error_zip_invalid)
        } else {
            errors
        }
    }

    /**
     * Both addresses are validated remotely while loading. The fourth flag is true only for a
     * non-blank note. The last flag is true only when a stored billing address exists and
     * isBlank() returns false, so a missing billing address gives false.
     */
    private suspend fun toAddressFormState(address: AddressForm): AddressFormState {
        // Both checks run one after the other, so loading waits for two remote zip calls.
        val delivery = toAddressState(address.deliveryAddress, false)
        val billing = toAddressState(address.getAddressOrEmpty(), false)
        return AddressFormState(
            delivery,
            billing,
            address.note,
            address.note?.isNotBlank() ?: false,
            address.billingAddress?.isBlank() == false
        )
    }

    private fun AddressFormState.toAddressForDelivery(): AddressForm {
        return AddressForm(
            deliveryAddress = delivery.address,
            billingAddress = if (billingChecked) billing.address else null,
            note = note,
            noteChecked
        )
    }

    private suspend fun getUserPreferencesHomeDeliveryAddress(): AddressForm? {
        // Waits for the first emitted value only. A null preference or no matching option makes
        // the result null.
        val options = observeDeliveryPreferences().first()
        // The first home delivery option with a non-null address wins, and later ones are ignored.
        return options?.services?.firstNotNullOfOrNull { option ->
            (option as? DeliveryOption.HomeDeliveryWithAddress)?.address
        }
    }

    private fun AddressFormState.withDeliveryAddress(address: Address, errors: AddressErrors): AddressFormState {
        // The other half of the form, the note, the flags and this half's progress flag stay as
        // they are.
        return copy(delivery = delivery.copy(address = address, errors = errors))
    }

    private fun AddressFormState.withBillingAddress(address: Address, errors: AddressErrors): AddressFormState {
        return copy(billing = billing.copy(address = address, errors = errors))
    }

    /**
     * Every setter reads the form through this, so setters throw IllegalStateException until init
     * has loaded the form and while selectHomeDelivery is running. A failed send keeps the form.
     */
    private fun ViewState<AddressFormState>.getResolved(): AddressFormState {
        // Success is tried before Failure. Only Empty, or a Failure without a value, reaches the
        // throw.
        return (this as? ViewState.Success<AddressFormState>)?.value
            ?: (this as? ViewState.Failure<AddressFormState>)?.value
            ?: throw IllegalStateException("Cannot update while address form is not resolved")
    }

}
