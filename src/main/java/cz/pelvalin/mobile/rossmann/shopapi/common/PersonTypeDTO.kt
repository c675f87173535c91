/*
 * NATURAL and LEGAL are the two values held by FullAddressDTO's personType property.
 */
package cz.pelvalin.mobile.rossmann.shopapi.common

enum class PersonTypeDTO {
    NATURAL,
    LEGAL
}
