/*
 * Converts user detail, address, email and preference DTOs into domain models, and converts domain
 * addresses back into DTOs. Nullable lists stay null rather than becoming empty.
 */
package user.mapping

import app.store2.toStoreModel
import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.common.PersonTypeDTO
import cz.pelvalin.mobile.rossmann.shopapi.user.EmailAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.user.UserDetailDTO
import cz.pelvalin.mobile.rossmann.shopapi.user.UserPreferencesDTO
import user.profile.Address2
import user.profile.EmailAddress
import user.profile.UserDetail
import user.profile.UserPreferences

/**
 * The email is always set to null here.
 */
fun FullAddressDTO.toDomainAddress(): Address2 {
    return Address2(
        id = itemId,
        firstName = firstName,
        lastName = lastName,
        street = street,
        city = city,
        zip = zip,
        email = null,
        phone = phone
    )
}

fun EmailAddressDTO.toDomainEmail(): EmailAddress {
    return EmailAddress(
        itemId = itemId,
        email = email
    )
}

fun Address2.toFullAddressDto(): FullAddressDTO {
    return FullAddressDTO(
        itemId = id,
        firstName = firstName,
        lastName = lastName,
        street = street,
        city = city,
        zip = zip,
        personType = PersonTypeDTO.NATURAL,
        phone = phone
    )
}

fun UserDetailDTO.toDomainUser(): UserDetail {
    return UserDetail(
        addresses = addresses?.map { it.toDomainAddress() },
        preferences = preferences?.toDomainPreferences(),
        emails = emails?.map { it.toDomainEmail() }
    )
}

fun UserPreferencesDTO.toDomainPreferences(): UserPreferences {
    // Uses the first service that maps to a known delivery kind and ignores the later ones. The
    // result is null when none match or services is null.
    val deliveryService = services?.firstNotNullOfOrNull { it.toUserAddress() }
    return UserPreferences(
        stores = stores?.mapNotNull { it.toStoreModel() },
        deliveryService = deliveryService,
        billingAddressHD = parameters?.get("billingAddressHD"),
        deliveryAddressHD = parameters?.get("deliveryAddressHD"),
        userCommentHD = parameters?.get("userCommentHD"),
        deliveryEmailHD = parameters?.get("deliveryEmailHD"),
        billingEmailHD = parameters?.get("billingEmailHD")
    )
}
