/*
 * Product categories. Gson maps each one from the identical JSON string, which value also exposes.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class ProductCategory(val value: String) {
    @SerializedName("ROSSMANN")
    ROSSMANN("ROSSMANN"),

    @SerializedName("BABY_PROGRAM")
    BABY_PROGRAM("BABY_PROGRAM"),

    @SerializedName("OTHER_PROMOTIONS")
    OTHER_PROMOTIONS("OTHER_PROMOTIONS")
}
