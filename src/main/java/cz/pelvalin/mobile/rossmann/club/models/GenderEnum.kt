/*
 * Defines gender values Gson maps from JSON strings of the same names.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class GenderEnum {

    @SerializedName("MALE")
    MALE,

    @SerializedName("FEMALE")
    FEMALE,

    @SerializedName("UNKNOWN")
    UNKNOWN;

    companion object
}
