/*
 * Lists the kinds of registered promotion that Gson can read from JSON.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Each constant's value, serialized name and enum name are the same string, so JSON and parcel
 * forms match.
 */
enum class RegisteredPromotionCategory(val value: String) {
    @SerializedName("WELCOME_PROMOTIONS")
    WELCOME_PROMOTIONS("WELCOME_PROMOTIONS"),
    @SerializedName("BABY_PROGRAM_WELCOME_PROMOTIONS")
    BABY_PROGRAM_WELCOME_PROMOTIONS("BABY_PROGRAM_WELCOME_PROMOTIONS"),
    @SerializedName("LOYALTY_POINTS_PROMOTIONS")
    LOYALTY_POINTS_PROMOTIONS("LOYALTY_POINTS_PROMOTIONS"),
    @SerializedName("BIRTHDAY_PROMOTIONS")
    BIRTHDAY_PROMOTIONS("BIRTHDAY_PROMOTIONS"),
    @SerializedName("BABY_BIRTHDAY_PROMOTIONS")
    BABY_BIRTHDAY_PROMOTIONS("BABY_BIRTHDAY_PROMOTIONS")
}
