/*
 * Gson model of a related content block: related categories, relatedProdCategories strings and an
 * optional top video, each defaulting to empty or null.
 */
package app.yoga.dto

import com.google.gson.annotations.SerializedName

data class RelatedContentDTO(
    @field:SerializedName("relatedCategories")
    val relatedCategories: List<RelatedCategoryDTO> = emptyList(),
    @field:SerializedName("relatedProdCategories")
    val relatedProdCategories: List<String> = emptyList(),
    @field:SerializedName("topVideo")
    val topVideo: VideoDTO? = null
)
