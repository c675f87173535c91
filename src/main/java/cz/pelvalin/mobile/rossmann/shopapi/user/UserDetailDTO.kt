package cz.pelvalin.mobile.rossmann.shopapi.user

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import cz.pelvalin.mobile.rossmann.shopapi.common.PersonTypeDTO
import cz.pelvalin.mobile.rossmann.shopapi.order.Phone
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Detail of the user.
 */
@Serializable
data class UserDetailDTO(
    /**
     * Identification number.
     */
    val idNumber: String? = null,

    /**
     * VAT identification number.
     */
    val taxIdNumber: String? = null,

    /**
     * If the user is a VAT payer.
     */
    val vatPayer: Boolean? = false,

    /**
     * List of user addresses.
     */
    val addresses: List<FullAddressDTO>? = listOf(),

    /**
     * User's preferences.
     */
    val preferences: UserPreferencesDTO? = null,

    /**
     * List of emails.
     */
    val emails: List<EmailAddressDTO>? = listOf(),

    /**
     * First name of the user.
     */
    val firstName: String? = null,

    /**
     * List of customer cards of the user.
     */
    val customerCards: List<CustomerCardDTO>? = listOf(),

    /**
     * ID of the user.
     */
    val id: String? = null,

    /**
     * Last name of the user.
     */
    val lastName: String? = null,

    /**
     * List of phone numbers.
     */
    val phones: List<Phone>? = null,

    /**
     * User's login.
     */
    val login: String? = null,

    /**
     * List of user agreements.
     */
    val agreements: List<UserAgreementGrantDTO>? = null,

    /**
     * Degree that can be placed to the prefix of the full name.
     */
    val degreeBefore: String? = null,

    /**
     * Degree that can be placed to the suffix of the full name.
     */
    val degreeAfter: String? = null,

    /**
     * User segment.
     */
    val segment: String? = null,

    /**
     * Company name of the user.
     */
    val companyName: String? = null,

    /**
     * ID of the user in the ERP system.
     */
    val erpId: String? = null,

    /**
     * Identification of the gender of the user
     */
    val gender: HumanGenderDTO? = null,

    /**
     * Marital status of the user
     */
    val maritalStatus: MaritalStatusDTO? = null,

    /**
     * A  type of a person
     */
    val personType: PersonTypeDTO? = null,

    /**
     * Birth day of the user.
     */
    val birthDay: String? = null,

    /**
     * ID of the author.
     */
    val authorId: String? = null,

    /**
     * Birth year of the user.
     */
    val birthYear: String? = null,

    /**
     * Publication date of the user.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    val published: Instant? = null,

    /**
     * Date of the registration of the user.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    val registered: Instant? = null,

    /**
     * Date of the activation of the user account.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    val activated: Instant? = null,

    /**
     * Expiration date of the user account.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    val expires: Instant? = null,

    /**
     * Date of the blocking of the user account.
     */
    @Serializable(with = InstantIso8601Serializer::class)
    val blocked: Instant? = null,

    /**
     * List of tags assigned to the user.
     */
    val tags: List<String>? = null,

    /**
     * Reason for blocking the user account.
     */
    val blockedReason: String? = null,
)
