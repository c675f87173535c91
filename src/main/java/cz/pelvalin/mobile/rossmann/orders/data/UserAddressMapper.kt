/*
 * Maps an address DTO plus optional email and phone lists into an Address2. The private helper
 * scans a list in order and returns the first selected value that is not null or blank. The mapper
 * passes runIfAny one flag per field, each saying whether that field has a value, and builds the
 * address inside its block.
 */
package cz.pelvalin.mobile.rossmann.orders.data

import app.util.runIfAny
import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.Email
import cz.pelvalin.mobile.rossmann.shopapi.order.Phone
import user.profile.Address2

/**
 * Returns the first selected value that is neither null nor blank.
 */
private fun <T> List<T>.firstNonBlank(selector: (T) -> String?): String? {
    for (item in this) {
        val value = selector(item)
        if (!value.isNullOrBlank()) return value
    }
    return null
}

internal fun FullAddressDTO.toAddress(emails: List<Email>?, phones: List<Phone>?) = runIfAny(booleanArrayOf(
    firstName != null,
    lastName != null,
    street != null,
    city != null,
    zip != null,
    phone != null || phones?.firstNonBlank { it.phone } != null,
    emails?.firstNonBlank { it.email } != null
)) {
    // The DTO's own phone wins over the list even if blank, because the flag and the elvis both
    // test only for null; a missing phone or email ends up as an empty string through orEmpty.
    Address2(
        firstName = firstName,
        lastName = lastName,
        street = street,
        city = city,
        zip = zip,
        phone = phone ?: phones?.firstNonBlank { it.phone }.orEmpty(),
        email = emails?.firstNonBlank { it.email }.orEmpty(),
    )
}
