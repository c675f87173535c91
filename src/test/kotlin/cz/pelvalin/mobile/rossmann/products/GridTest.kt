package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.category.presentation.ProductCategoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridTest {
    /** The category link opens its grid under the path from the top; a product added to the cart shows its quantity. */
    @Test
    fun gridAddsToCart() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty/kategorie?erpId=110")
        val fragment = screen.activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first()
        // The screen's own view model (this host's lazy rows are not laid out, so the grid is read from its state).
        val vm = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value as ProductCategoryViewModel
        fun category() = vm.getProductCategoryState().value.category
        screen.waitFor("Hledat produkty", "Péče o pleť")
        assertEquals(listOf("", "Kosmetika", "Péče o pleť"), category().breadcrumbs.map { it.nameInternal })
        val nivea = category().products.first { it.name == "Nivea Soft hydratační krém" }
        vm.addProductToCart(nivea)
        screen.idle(3.0)
        assertEquals(1, category().products.first { it.id == nivea.id }.inBasket)
    }
}
