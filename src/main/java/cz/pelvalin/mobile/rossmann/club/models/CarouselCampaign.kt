/*
 * Gson-mapped carousel campaign holding an id, a title and two pictures: a coupon image and a main
 * image.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class CarouselCampaign(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("couponImage")
        val couponImage: Picture? = null,
        @SerializedName("image")
        val image: Picture? = null
)
