/*
 * Groups a titled list of videos under one id, nested inside RelatedContent.
 */
package yoga

data class RelatedCategory(
  val id: String,
  val title: String,
  val videos: List<Video>
)
