package cz.pelvalin.mobile.rossmann.products

import app.product2.ProductLocalSource
import app.product2.ProductSource
import app.product3.Category
import cz.pelvalin.mobile.rossmann.products.domain.InitializePreviewRepositoryFromSubCategory
import cz.pelvalin.mobile.rossmann.products.overview.presentation.ProductsOverviewFragment
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewFragment
import filter.FilterParameters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import start.startBackend

@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    /** The pager opened from a shelf takes the shelf as the overview loaded it when the filters are the same (and pages on
     *  after it); other filters fetch the category. */
    @Test
    fun pagerReusesTheShelfOnlyWithTheSameFilters() = runBlocking {
        startBackend()
        val koin = GlobalContext.get()
        val overview = koin.createScope<ProductsOverviewFragment>()
        val source = overview.get<ProductSource> { parametersOf("X+ROOT") }
        source.fetchProduct(FilterParameters.create(null), null)
        val root = source.observeSelected().first()!!
        val shelf = root.subcategories!!.first { it.erpId == "100" }.products
        // As the pager's fragment does: its scope linked to the overview's, then its view model's initializer.
        lateinit var preview: ProductLocalSource
        suspend fun pager(filters: FilterParameters): Category {
            val scope = koin.createScope<CategoryPreviewFragment>().apply { linkTo(overview) }
            scope.get<InitializePreviewRepositoryFromSubCategory> { parametersOf("100", false) }(filters, null)
            preview = scope.get { parametersOf("100", false) }
            return preview.observeProducts().first()!!
        }
        assertEquals(shelf, pager(root.appliedFilterParameters).products)
        // Swiping to the end asks for the next page, which goes on after the shelf's products.
        preview.loadNextPage()
        val paged = preview.observeProducts().first()!!.products
        assertEquals(shelf, paged.take(shelf.size))
        assertEquals(listOf(10, 10), listOf(paged.size, paged.distinct().size))
        val sorted = pager(FilterParameters.create("priceAsc"))
        assertEquals("priceAsc", sorted.appliedFilterParameters.sorting)
        assertNotEquals(shelf, sorted.products)
    }
}
