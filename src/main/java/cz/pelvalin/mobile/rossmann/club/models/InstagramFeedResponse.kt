/*
 * Nullable list of feed items, plus the JSON key after held as afterCursor.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class InstagramFeedResponse(
    @SerializedName("data")

    val data: List<InstagramFeedItem>?,

    @SerializedName("after")

    val afterCursor: String?
)
