/*
 * Turns the user's AddressForm into the DeliveryAddressDTO for an order. toDeliveryAddressDto is
 * the only public entry and calls private helpers that each read the form; the delivery address
 * supplies the delivery DTO, the one contact email and the one contact phone. Each address built
 * from form data is sent as a natural person with country, region and company null.
 */
package app.order.mapper

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.common.PersonTypeDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.Contacts
import cz.pelvalin.mobile.rossmann.shopapi.order.DeliveryAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.Email
import cz.pelvalin.mobile.rossmann.shopapi.order.Phone
import user.profile.AddressForm

class DeliveryAddressMapper {
    /**
     * Uses the billing address only when it is present and not blank; otherwise returns a DTO
     * carrying the itemId SAME_AS_DELIVERY_ADDRESS, with every other field passed as null.
     */
    private fun mapInvoiceAddress(form: AddressForm): FullAddressDTO {
        return form.billingAddress
            ?.takeIf { !it.isBlank() }
            ?.let {
                FullAddressDTO(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    personType = PersonTypeDTO.NATURAL,
                    street = it.street,
                    city = it.city,
                    zip = it.zip,
                    phone = it.phone,
                    country = null,
                    region = null,
                    companyName = null,
                )
            } ?: FullAddressDTO(
                itemId = "SAME_AS_DELIVERY_ADDRESS",
                firstName = null,
                city = null,
                companyName = null,
                country = null,
                street = null,
                lastName = null,
                phone = null,
                region = null,
                personType = null,
                zip = null
            )
    }

    private fun mapContacts(form: AddressForm): Contacts {
        return Contacts(
            emails = mapEmails(form),
            phones = mapPhones(form)
        )
    }


    private fun mapDeliveryAddress(form: AddressForm): FullAddressDTO {
        return FullAddressDTO(
            firstName = form.deliveryAddress.firstName,
            lastName = form.deliveryAddress.lastName,
            personType = PersonTypeDTO.NATURAL,
            street = form.deliveryAddress.street,
            city = form.deliveryAddress.city,
            zip = form.deliveryAddress.zip,
            phone = form.deliveryAddress.phone,
            country = null,
            region = null,
            companyName = null,
        )
    }

    /**
     * Builds a one-entry list from the delivery address email.
     */
    private fun mapEmails(form: AddressForm): List<Email> {
        return listOf(Email(form.deliveryAddress.email))
    }

    /**
     * The delivery phone is also sent inside the delivery address, so both places hold the same
     * number.
     */
    private fun mapPhones(form: AddressForm): List<Phone> {
        return listOf(Phone(form.deliveryAddress.phone))
    }

    /**
     * Assembles the request; userComment takes the form's note as is.
     */
    fun toDeliveryAddressDto(input: AddressForm): DeliveryAddressDTO {
        return DeliveryAddressDTO(
            deliveryAddress = mapDeliveryAddress(input),
            billingAddress = mapInvoiceAddress(input),
            contacts = mapContacts(input),
            userComment = input.note

        )
    }
}
