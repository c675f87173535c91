package app.homepage

import app.home.Button
import app.home.LinkTarget
import app.home.Message
import app.product3.Category
import catalog.model.ProductItem
import customercard.CustomerCard

/**
 * What the homepage shows: the warning messages, the welcome text (markdown) and the rows in module
 * order; customerSection is the customer row, kept apart for the discount popups' card number.
 */
data class Relation(
    val messages: List<Message>,
    val markdownText: String?,
    val items: List<Any>,
    val customerSection: CustomerItem?,
)

/** The banner carousel. */
data class CarouselItem(val items: List<LinkTarget>)

/** The club card with the points balance (null when unknown). */
data class CustomerItem(val card: CustomerCard, val points: Int?)

/** A row of generic buttons. */
data class GenericItem(val items: List<Button>)

/** A products row; a category's row (categoryId set) can load more and open the category. */
data class ProductsItem(
    val title: String,
    val products: List<ProductItem>,
    val subtitle: String?,
    val showAllProducts: Boolean,
    val categoryId: String?,
)

data class CategoriesItem(val title: String, val categories: List<Category>)

/** A module with nothing to show. */
object BlankItem

/** The app rating banner. */
object AppRatingItem

/** The CLS survey banner; action is the survey link. */
data class ClsBannerItem(val action: String)
