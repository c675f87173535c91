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
    /** A product tapped in the overview opens the pager over its category, with its video; the counter's plus puts it in the cart. */
    @Test
    fun previewPagesTheCategoryAndAddsToCart() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        screen.tap("Nivea Soft hydratační krém")
        screen.waitFor("Nivea Soft hydratační krém", "89.90 Kč")
        assertEquals(R.id.category_preview_fragment, screen.nav.currentDestination?.id)
        // The tapped product is the one bound under the carousel (its producer and amount).
        assertTrue(screen.texts().toString(), "Nivea, 200 ml" in screen.texts())
        val fragment = screen.activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first()
        val vm = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value as CategoryPreviewViewModel
        fun preview() = (vm.uiState.value as ViewState.Success<ProductsPreviewVo>).value
        val names = preview().products.map { it.name }
        assertTrue(names.toString(), names.containsAll(listOf("Nivea Soft hydratační krém", "Garnier Skin Active micelární voda")))
        // Nivea has a video: its player is shown under the card.
        assertTrue(fragment.requireView().requireViewById<android.view.View>(R.id.videoContainer).isShown)
        // The counter's plus (its own id, inside the counter view).
        fragment.requireView().requireViewById<android.view.View>(R.id.previewCounterView).requireViewById<android.view.View>(R.id.secondaryButton).performClick()
        screen.idle(3.0)
        assertEquals(1, preview().products.first { it.name == "Nivea Soft hydratační krém" }.quantity)
    }
}
