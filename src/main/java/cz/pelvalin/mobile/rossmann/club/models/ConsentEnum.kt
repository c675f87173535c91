/*
 * Lists the consent kinds; Gson maps each JSON string to the constant with the matching
 * SerializedName, and each constant keeps that string as value.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class ConsentEnum (private val value: String) {
    @SerializedName("CLUB_TERMS_AND_CONDITIONS")
    CLUB_TERMS_AND_CONDITIONS("CLUB_TERMS_AND_CONDITIONS"),

    @SerializedName("PERSONAL_DATA")
    PERSONAL_DATA("PERSONAL_DATA"),

    @SerializedName("BABY_PERSONAL_DATA")
    BABY_PERSONAL_DATA("BABY_PERSONAL_DATA"),

    @SerializedName("MARKETING")
    MARKETING("MARKETING")
}
