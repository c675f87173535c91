package cz.pelvalin.mobile.rossmann.products

import app.util.ViewState
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.products.preview.presentation.CategoryPreviewViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.preview.ProductsPreviewVo

@RunWith(RobolectricTestRunner::class)
class PreviewPagerTest {
    /** A product tapped in the overview opens the pager over its category; the counter's plus puts it in the cart. */
    @Test
    fun previewPagesTheCategoryAndAddsToCart() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.tap("Garnier Skin Active micelární voda")
        screen.waitFor("Garnier Skin Active micelární voda", "149.90 Kč")
        assertEquals(R.id.category_preview_fragment, screen.nav.currentDestination?.id)
        val fragment = screen.activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first()
        val vm = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value as CategoryPreviewViewModel
        fun preview() = (vm.uiState.value as ViewState.Success<ProductsPreviewVo>).value
        val names = preview().products.map { it.name }
        assertTrue(names.toString(), names.containsAll(listOf("Nivea Soft hydratační krém", "Garnier Skin Active micelární voda")))
        // The counter's plus (its own id, inside the counter view).
        fragment.requireView().requireViewById<android.view.View>(R.id.previewCounterView).requireViewById<android.view.View>(R.id.secondaryButton).performClick()
        screen.idle(3.0)
        assertEquals(1, preview().products.first { it.name == "Garnier Skin Active micelární voda" }.quantity)
    }
}
