/*
 * Gson model of a single video; mapVideo sorts videos by order, turns perex into the description
 * and reduces the banner picture to its URL.
 */
package app.yoga.dto

import cz.pelvalin.mobile.rossmann.club.models.Picture
import com.google.gson.annotations.SerializedName

data class VideoDTO(
    @field:SerializedName("banner")
    val banner: Picture,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("order")
    val order: Int,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("perex")
    val perex: String?,
    @field:SerializedName("categoryId")
    val categoryId: String?,
)
