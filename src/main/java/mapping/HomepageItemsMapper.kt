/*
 * A single pass over the loaded modules builds the homepage rows, and products handles the two
 * kinds of product source. The result is a Relation holding the messages, the welcome text, the
 * rows and the customer row.
 */
package mapping

import app.home.BannerSection
import app.home.ButtonsSection
import app.home.Categories
import app.home.CategoriesSource
import app.home.Customer
import app.home.EmptyModule
import app.home.HomepageData
import app.home.Products
import app.home.UrlSection
import app.homepage.AppRatingItem
import app.homepage.BlankItem
import app.homepage.CarouselItem
import app.homepage.CategoriesItem
import app.homepage.ClsBannerItem
import app.homepage.CustomerItem
import app.homepage.GenericItem
import app.homepage.ProductsItem
import app.homepage.Relation
import app.pricing.OrderItem

/**
 * Turns the loaded homepage modules into the rows the screen draws, in module order. Products show
 * their quantity in the cart; the rating banner only when a rating may be asked for, the CLS banner
 * only while it is visible. Modules with nothing to show become BlankItem.
 */
object HomepageItemsMapper {

    /**
     * The caller decides showRatingDialog and showClsBanner, so the same data with different flags
     * gives different rows.
     */
    fun map(data: HomepageData, cartItems: List<OrderItem>, showRatingDialog: Boolean, showClsBanner: Boolean): Relation {
        // Each module gives exactly one row, blanks included, so five modules always give five
        // rows in the same order.
        val items = data.modules.map { module ->
            when (module) {
                is Customer -> CustomerItem(module.card, module.points)
                is BannerSection -> CarouselItem(module.items)
                is ButtonsSection -> GenericItem(module.buttons)
                is EmptyModule -> if (showRatingDialog) AppRatingItem else BlankItem
                is UrlSection -> if (showClsBanner) ClsBannerItem(module.url) else BlankItem
                is Categories -> when (val source = module.data) {
                    is CategoriesSource.Categories -> CategoriesItem(module.title, source.categories)
                    else -> BlankItem
                }
                is Products -> products(module, cartItems)
                else -> BlankItem
            }
        }
        // The customer row is taken from the finished rows. With no Customer module the field is
        // null, and with several only the first counts.
        return Relation(data.messages, data.welcomeText, items, items.filterIsInstance<CustomerItem>().firstOrNull())
    }

    /**
     * Returns either a ProductsItem or BlankItem, so its type is Any.
     */
    private fun products(module: Products, cartItems: List<OrderItem>): Any = when (val source = module.data) {
        is Products.ProductsSource.Products ->
            ProductsItem(module.title, source.products.map { it.toProductItem(cartItems) }, null, false, null)
        is Products.ProductsSource.PagedCategoryProducts -> {
            val pager = source.pager
            // A fixed product list has no next page and no category id. A paged one shows only the
            // pages already loaded (an empty list if none) and passes on hasNextPage and
            // categoryErpId so that more can be fetched.
            ProductsItem(
                module.title,
                pager.category.value?.products.orEmpty().map { it.toProductItem(cartItems) },
                null,
                pager.hasNextPage,
                pager.categoryErpId,
            )
        }
        else -> BlankItem
    }
}
