/*
 * Titled homepage item whose categories come from a CategoriesSource.
 */
package app.home

data class Categories(
    val title: String,
    val data: CategoriesSource
) : HomepageItem
