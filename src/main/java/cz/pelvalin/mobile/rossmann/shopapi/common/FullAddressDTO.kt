/*
 * Holds one address record with name, degree, company, street, tax and phone fields as an
 * immutable value that kotlinx.serialization can encode and decode.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input missing any field still decodes and
 * leaves that property null.
 */
@Serializable
data class FullAddressDTO(
    val itemId: String? = null,
    val itemName: String? = null,
    val tags: List<String>? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val degreeBefore: String? = null,
    val degreeAfter: String? = null,
    val companyName: String? = null,
    val personType: PersonTypeDTO? = null,
    val street: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val region: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val idNumber: String? = null,
    val taxIdNumber: String? = null,
    val vatPayer: Boolean? = null
)
