/*
 * Mirrors YogaDetail without smallBannerUrl and adds a required youtubeVideoCode; banner, colors
 * and relatedContent stay nullable.
 */
package yoga

data class YogaVideoDetail(
        val backgroundColor: String?,
        val bannerUrl: String?,
        val id: String,
        val order: Int,
        val perex: String,
        val relatedContent: RelatedContent?,
        val title: String,
        val textColor: String?,
        val toolbar: String,
        val youtubeVideoCode: String
)
