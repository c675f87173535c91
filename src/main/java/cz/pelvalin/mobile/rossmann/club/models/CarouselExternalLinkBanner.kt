/*
 * Gson-mapped banner that links out of the carousel, carrying a title, description, image and the
 * url string it opens. Every field may be null.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class CarouselExternalLinkBanner(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("image")
        val image: Picture? = null
)
