/*
 * Reads a saved checkout address form from a Preferences DataStore file and exposes it as a Flow
 * that re-emits on every change to that file. Each emission is built by toAddressForm, which
 * assembles the delivery address from its keys and returns null unless isComplete() accepts it.
 * The billing address is added only when its checkbox flag is set, and clear() wipes the whole
 * file.
 */
package cz.pelvalin.mobile.rossmann.orders.framework

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import user.profile.Address2 as Address
import user.profile.AddressForm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AddressLocalStorageImpl(
    private val context: Context,
) {
    /**
     * Member extension delegate that binds every read and clear in this class to the preferences
     * file named address_preferences.
     */
    private val Context.dataStore by preferencesDataStore(name = "address_preferences")

    private suspend fun Preferences.toAddressForm(): AddressForm? {
        val delivery = toAddress(
            firstNameKey,
            surnameKey,
            streetKey,
            cityKey,
            zipKey,
            phoneKey,
            emailKey
        )

        // When the delivery address is not complete, the note and billing data are not returned
        // either, even if they are stored.
        if (!delivery.isComplete()) return null

        // An unset checkbox key reads as false.
        val isBillingSelected = this[billingCheckboxKey] ?: false
        val isNoteSelected = this[noteCheckboxKey] ?: false
        // For example, billing checkbox true with a billing address that fails isComplete() still
        // yields a form, with billingAddress null.
        val billing = if (isBillingSelected)
            toAddress(
                billingFirstNameKey,
                billingSurnameKey,
                billingStreetKey,
                billingCityKey,
                billingZipKey,
                billingPhoneKey,
                billingEmailKey
            ).takeIf { it.isComplete() }
        else
            null

        return AddressForm(
            deliveryAddress = delivery,
            note = this[noteKey],
            noteChecked = isNoteSelected,
            billingAddress = billing
        )
    }

    /**
     * Every new snapshot of the preferences is mapped again, so collectors may see null again
     * after data changes.
     */
    fun observeAddressForm(): Flow<AddressForm?> =
        context.dataStore.data.map { preferences ->
            preferences.toAddressForm()
        }

    /**
     * Removes every key in the file, so the next emission is built from empty preferences.
     */
    suspend fun clear() {
        context.dataStore.edit {
            it.clear()
        }
    }

    companion object {
        /**
         * Absent keys become empty strings, so an Address is always built and completeness is left
         * to isComplete().
         */
        private fun Preferences.toAddress(
            firstNameKey: Preferences.Key<String>,
            surnameKey: Preferences.Key<String>,
            streetKey: Preferences.Key<String>,
            cityKey: Preferences.Key<String>,
            zipKey: Preferences.Key<String>,
            phoneKey: Preferences.Key<String>,
            emailKey: Preferences.Key<String>
        ): Address = Address(
            firstName = this[firstNameKey] ?: "",
            lastName = this[surnameKey] ?: "",
            street = this[streetKey] ?: "",
            city = this[cityKey] ?: "",
            zip = this[zipKey] ?: "",
            phone = this[phoneKey] ?: "",
            email = this[emailKey] ?: "",
        )
        /**
         * These strings are the stored identifiers, so renaming one makes previously saved values
         * unreadable.
         */
        private val firstNameKey = stringPreferencesKey("FIRST_NAME")
        private val surnameKey = stringPreferencesKey("SURNAME")

        private val streetKey = stringPreferencesKey("STREET")
        private val cityKey = stringPreferencesKey("CITY")
        private val zipKey = stringPreferencesKey("ZIP")
        private val phoneKey = stringPreferencesKey("PHONE")
        private val emailKey = stringPreferencesKey("EMAIL")

        private val noteKey = stringPreferencesKey("NOTE")

        private val billingFirstNameKey = stringPreferencesKey("BILLING_FIRST_NAME")
        private val billingSurnameKey = stringPreferencesKey("BILLING_SURNAME")
        private val billingStreetKey = stringPreferencesKey("BILLING_STREET")
        private val billingCityKey = stringPreferencesKey("BILLING_FIRST_CITY")
        private val billingZipKey = stringPreferencesKey("BILLING_ZIP")
        private val billingPhoneKey = stringPreferencesKey("BILLING_PHONE")
        private val billingEmailKey = stringPreferencesKey("BILLING_EMAIL")

        /**
         * Boolean flags recording whether the note and billing sections were selected.
         */
        private val noteCheckboxKey = booleanPreferencesKey("KEY_NOTE_CHECKBOX")
        private val billingCheckboxKey = booleanPreferencesKey("KEY_BILLING_CHECKBOX")
    }
}
