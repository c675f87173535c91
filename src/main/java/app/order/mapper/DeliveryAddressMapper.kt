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
     * A non-empty billing address becomes a natural-person invoice address. Otherwise only the
     * "SAME_AS_DELIVERY_ADDRESS" contact key is sent, with every field null.
     */
    private fun mapInvoiceAddress(form: AddressForm): FullAddressDTO {
        return form.billingAddress
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                FullAddressDTO(
                    firstName = it.firstName,
                    lastName = it.lastName,
                    type = PersonTypeDTO.NATURAL,
                    houseNumberAndStreet = it.street,
                    city = it.city,
                    zip = it.zip,
                    phone = it.phone,
                    contactKey = null,
                    country = null,
                    orientationNumber = null,
                    state = null,
                    company = null,
                    email = null
                )
            } ?: FullAddressDTO(
                contactKey = "SAME_AS_DELIVERY_ADDRESS",
                firstName = null,
                city = null,
                company = null,
                country = null,
                email = null,
                houseNumberAndStreet = null,
                lastName = null,
                orientationNumber = null,
                phone = null,
                state = null,
                type = null,
                zip = null
            )
    }

    /**
     * Each list holds exactly one entry, taken from the delivery address.
     */
    private fun mapContacts(form: AddressForm): Contacts {
        return Contacts(
            emails = mapEmails(form),
            phones = mapPhones(form)
        )
    }


    /**
     * Country, state, company and orientation number are never sent, and the type is always
     * NATURAL.
     */
    private fun mapDeliveryAddress(form: AddressForm): FullAddressDTO {
        return FullAddressDTO(
            firstName = form.deliveryAddress.firstName,
            lastName = form.deliveryAddress.lastName,
            type = PersonTypeDTO.NATURAL,
            houseNumberAndStreet = form.deliveryAddress.street,
            city = form.deliveryAddress.city,
            zip = form.deliveryAddress.zip,
            phone = form.deliveryAddress.phone,
            contactKey = null,
            country = null,
            orientationNumber = null,
            state = null,
            company = null,
            email = null
        )
    }

    private fun mapEmails(form: AddressForm): List<Email> {
        return listOf(Email(form.deliveryAddress.email))
    }

    private fun mapPhones(form: AddressForm): List<Phone> {
        return listOf(Phone(form.deliveryAddress.phone))
    }

    /**
     * The form's delivery address fills billingAddress, and the form's billing address fills
     * invoiceAddress.
     */
    fun toDeliveryAddressDto(input: AddressForm): DeliveryAddressDTO {
        return DeliveryAddressDTO(
            billingAddress = mapDeliveryAddress(input),
            invoiceAddress = mapInvoiceAddress(input),
            paymentAddress = null,
            contacts = mapContacts(input),
            customerNote = input.note

        )
    }
}
