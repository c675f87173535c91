package catalog

/** A child category shown as a tile above the product grid. */
data class Subcategory(val id: String, val name: String, val imageUrl: String?)
