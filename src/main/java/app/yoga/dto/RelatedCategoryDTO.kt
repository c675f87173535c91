/*
 * Gson model of one related category; the mappers sort categories and their videos by order.
 */
package app.yoga.dto

import com.google.gson.annotations.SerializedName

data class RelatedCategoryDTO(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("order")
    val order: Int,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("videos")
    val videos: List<VideoDTO>
)
