/*
 * Gson model of a module detail returned by YogaApi.getModule, with two banner pictures, optional
 * colours and optional nested related content. mapYogaDetail turns it into YogaDetail, collapsing
 * each banner to a nullable URL and mapping related content into sorted domain form.
 */
package app.yoga.dto

import cz.pelvalin.mobile.rossmann.club.models.Picture
import com.google.gson.annotations.SerializedName

data class YogaDetailDTO(
    @field:SerializedName("backgroundColor")
    val backgroundColor: String?,
    @field:SerializedName("banner")
    val banner: Picture,
    @field:SerializedName("bannerSmall")
    val bannerSmall: Picture,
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
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("validFrom")
    val validFrom: kotlinx.datetime.Instant,
    @field:SerializedName("validTo")
    val validTo: kotlinx.datetime.Instant
)
