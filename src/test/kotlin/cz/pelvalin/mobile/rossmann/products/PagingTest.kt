package cz.pelvalin.mobile.rossmann.products

import app.util.AsyncResult
import category.ProductCategoryPages
import cz.pelvalin.mobile.rossmann.products.data.CategoryRepository
import org.koin.core.context.GlobalContext
import filter.FilterParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.startBackend

@RunWith(RobolectricTestRunner::class)
class PagingTest {
    /** A shelf's next page is appended to it; after the last page the overview's source answers NEXT_PAGE_ERROR. */
    @Test
    fun shelfPagesAppendUntilTheLast() = runBlocking {
        startBackend()
        val source = CategoryRepository("X+ROOT", GlobalContext.get().get())
        source.fetchProduct(FilterParameters.create(null), null)
        fun shelf() = source.observeSelected().value!!.subcategories!!.first { it.erpId == "100" }.products.map { it.erpId }
        assertEquals(6, shelf().size)
        source.fetchById("100")
        assertEquals(shelf().toString(), 10, shelf().distinct().size)
        assertEquals("NEXT_PAGE_ERROR", (source.fetchById("100") as AsyncResult.Failure).message)
    }

    /** The grid's pages are appended (12 at a time) until the last; past it nothing more is asked for. */
    @Test
    fun gridPagesAppendUntilTheLast() = runBlocking {
        startBackend()
        val pages = ProductCategoryPages("X+ROOT", GlobalContext.get().get())
        pages.refresh(FilterParameters.create(null), null)
        fun count() = pages.state.value!!.category.products.map { it.erpId }.distinct().size
        assertEquals(12, count())
        pages.loadNext()
        pages.loadNext()
        assertEquals(35, count())
        assertEquals(35, (pages.loadNext() as AsyncResult.Success).value.products.size)
    }
}
