/*
 * Promotion discount kinds. Each is mapped by Gson from the identical JSON string and exposed
 * again through value.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class PromotionDiscountType(val value: String) {
    @SerializedName("NOMINAL")
    NOMINAL("NOMINAL"),
    @SerializedName("PERCENTAGE")
    PERCENTAGE("PERCENTAGE"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN")
}
