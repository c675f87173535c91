/*
 * Maps a video detail DTO to YogaVideoDetail, reusing mapRelatedContent so related categories and
 * videos come out sorted by order; validFrom and validTo are not copied.
 */
package app.yoga.dto

import yoga.YogaVideoDetail

internal fun YogaVideoDetailDTO.mapYogaVideoDetail(): YogaVideoDetail {
    return YogaVideoDetail(
        backgroundColor = backgroundColor,
        bannerUrl = banner.url?.url,
        id = id,
        order = order,
        perex = perex,
        relatedContent = relatedContentDTO?.mapRelatedContent(),
        title = title,
        textColor = textColor,
        toolbar = toolbar,
        youtubeVideoCode = youtubeVideoCode
    )
}
