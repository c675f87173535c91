/*
 * Describes a single video; only id and title are always non-null.
 */
package yoga

data class Video(
  val bannerUrl: String?,
  val id: String,
  val title: String,
  val description: String?,
  val categoryId: String?
)
