/*
 * Gson model of a video detail from YogaApi.getVideoDetail, shaped like YogaDetailDTO but without
 * bannerSmall and type, and with youtubeVideoCode added. mapYogaVideoDetail copies it into
 * YogaVideoDetail.
 */
package app.yoga.dto

import cz.pelvalin.mobile.rossmann.club.models.Picture
import com.google.gson.annotations.SerializedName

data class YogaVideoDetailDTO(
    @field:SerializedName("backgroundColor")
    val backgroundColor: String?,
    @field:SerializedName("banner")
    val banner: Picture,
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("order")
    val order: Int,
    @field:SerializedName("perex")
    val perex: String,
    @field:SerializedName("relatedContent")
    val relatedContentDTO: RelatedContentDTO?,
    @field:SerializedName("title")
    val title: String,
    @field:SerializedName("textColor")
    val textColor: String?,
    @field:SerializedName("toolbar")
    val toolbar: String,
    @field:SerializedName("validFrom")
    val validFrom: kotlinx.datetime.Instant,
    @field:SerializedName("validTo")
    val validTo: kotlinx.datetime.Instant,
    @field:SerializedName("youtubeVideoCode")
    val youtubeVideoCode: String
)
