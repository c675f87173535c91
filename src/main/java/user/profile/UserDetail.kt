/*
 * Joins a user's stored addresses, emails and preferences into the delivery choice that the
 * preferences select. getDeliveryOption dispatches on the selected service. Home delivery gets an
 * address form built by matching preference ids against the address and email lists. Store-based
 * services get a store looked up by id among the preference stores.
 */
package user.profile

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import store3.StoreInfo

data class UserDetail(
        val addresses: List<Address2>?,
        val preferences: UserPreferences?,
        val emails:List<EmailAddress>?
)
{
    fun buildAddressForm():AddressForm?{
        val emails = emails ?: return null
        // An entry with a null id never matches, even when the preference id is also null.
        val deliveryEmail = emails.firstOrNull { addr -> addr.itemId != null && addr.itemId == preferences?.deliveryEmailHD }
        if (deliveryEmail == null)
        {
            return null
        }

        val addresses = addresses ?: return null
        val deliveryAddress = addresses.firstOrNull { addr -> addr.id != null && addr.id == preferences?.deliveryAddressHD }
        if (deliveryAddress == null)
        {
            return null
        }

        val billingEmail = emails.firstOrNull { addr -> addr.itemId != null && addr.itemId == preferences?.billingEmailHD }
        val billingAddress = addresses.firstOrNull { addr -> addr.id != null && addr.id == preferences?.billingAddressHD }
        val note = preferences?.userCommentHD
        // The delivery address takes the delivery email, a blank billing address is dropped, and
        // the note counts as checked only when it has non-blank text.
        return AddressForm(deliveryAddress = deliveryAddress.copy(email = deliveryEmail.email), billingAddress = billingAddress?.let { if (!it.isBlank()) it.copy(email = billingEmail?.email) else null }, note = note, noteChecked = !note.isNullOrBlank())
    }
    fun findStore(storeId: String): StoreInfo?{
        return preferences?.stores?.find {  it.id == storeId}
    }

    fun getSelectedService():DeliveryService?{
        return preferences?.deliveryService
    }
    fun getDeliveryOption():DeliveryOption? {

        // When no form or store is found, each branch passes null on to the service's factory.
        return when (val service = getSelectedService()) {
            is DeliveryService.HomeDeliveryService -> service.createWithAddress(buildAddressForm())
            is DeliveryService.ClickAndCollectService -> service.createWithStore(service.rossmannStoreId?.let { findStore(it) });
            is DeliveryService.PickUpService -> service.createWithStore(service.pickUpPointId?.let{ findStore(it)})
            null -> null
        }
    }
}
