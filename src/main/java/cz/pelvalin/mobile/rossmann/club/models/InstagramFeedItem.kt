/*
 * Gson-mapped Instagram media entry; the snake_case keys media_url and media_type fill camelCase
 * properties.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class InstagramFeedItem(
    @SerializedName("id")

    val id: String,

    @SerializedName("permalink")

    val permalink: String,

    @SerializedName("media_url")

    val mediaUrl: String,

    @SerializedName("media_type")

    val mediaType: String
)
