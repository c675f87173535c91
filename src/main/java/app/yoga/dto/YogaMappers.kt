/*
 * Converts the Gson DTOs into yoga domain models. mapYogaDetail hands related content to
 * mapRelatedContent, which sorts categories by order and maps each through mapRelatedCategory,
 * which sorts its videos and maps them with mapVideo.
 */
package app.yoga.dto

import yoga.RelatedCategory
import yoga.RelatedContent
import yoga.Video
import yoga.YogaDetail

/**
 * sortedBy is stable, so videos with orders 2, 1, 2 come out as the order-1 video, then both
 * order-2 videos in JSON order.
 */
internal fun RelatedCategoryDTO.mapRelatedCategory(): RelatedCategory {
    return RelatedCategory(
        id = id,
        title = title,
        videos = videos.sortedBy(VideoDTO::order).map(VideoDTO::mapVideo)
    )
}

/**
 * relatedProdCategories passes through unchanged, and a null topVideo stays null.
 */
internal fun RelatedContentDTO.mapRelatedContent(): RelatedContent {
    return RelatedContent(
        relatedCategories = relatedCategories
            .sortedBy(RelatedCategoryDTO::order)
            .map(RelatedCategoryDTO::mapRelatedCategory),
        relatedProdCategories = relatedProdCategories,
        topVideo = topVideo?.mapVideo()
    )
}

internal fun VideoDTO.mapVideo(): Video {
    return Video(
        bannerUrl = banner.url?.url,
        id = id,
        title = title,
        description = perex,
        categoryId = categoryId
    )
}

/**
 * type, validFrom and validTo are not copied.
 */
internal fun YogaDetailDTO.mapYogaDetail(): YogaDetail {
    return YogaDetail(
        backgroundColor = backgroundColor,
        bannerUrl = banner.url?.url,
        smallBannerUrl = bannerSmall.url?.url,
        id = id,
        order = order,
        perex = perex,
        relatedContent = relatedContentDTO?.mapRelatedContent(),
        title = title,
        textColor = textColor,
        toolbar = toolbar
    )
}
