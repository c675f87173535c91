/*
 * Bundles related categories, plain-string relatedProdCategories and an optional topVideo, which
 * may be null.
 */
package yoga

data class RelatedContent(
  val relatedCategories: List<RelatedCategory>,
  val relatedProdCategories: List<String>,
  val topVideo: Video?
)
