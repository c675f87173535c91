package products

import catalog.model.Shelf

/**
 * @property title The title of the category.
 * @property shelves The list of [Shelf] within this category.
 */
data class CategoryOverviewVo(
    val title: String,
    val shelves: List<Shelf>,
    val defaultFilter: Boolean,
)
