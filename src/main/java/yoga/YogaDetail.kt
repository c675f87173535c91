/*
 * Holds one yoga entry's display data; banners, colors and relatedContent may be null, while
 * title, perex and toolbar are required.
 */
package yoga

data class YogaDetail(
        val backgroundColor: String?,
        val bannerUrl: String?,
        val smallBannerUrl: String?,
        val id: String,
        val order: Int,
        val perex: String,
        val relatedContent: RelatedContent?,
        val title: String,
        val textColor: String?,
        val toolbar: String
)
